package ValleRio;

/**
 * The professional customers (PRO_CUSTOMERS) that a folder may be linked to through PROFID.
 */
public class ProfCustomers {

	// Indexes of the properties
	public static int PROFCUSTOMER_PROFID = 1;
}
