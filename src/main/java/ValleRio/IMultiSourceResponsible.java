package ValleRio;

/**
 * Implemented by a document that has a responsible field looked up through
 * MultiSourceResponsible.
 */
public interface IMultiSourceResponsible {
}
