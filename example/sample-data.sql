-- Sample rows for an empty database, so that the example has something to show.
-- Mario (1) lists some folders; Anna (2) has Pers1 on the documents application (12) and sees all.

INSERT INTO UTENTI (ID_UTENTE, NOME_UTENTE) VALUES (1, 'Mario Rossi'), (2, 'Anna Bianchi'), (3, 'Luca Verdi');
INSERT INTO UTENTI_PRIVILEGI (ID_UTENTE, ID_APP, PRIVILEGIO) VALUES (2, 12, 'Pers1');

INSERT INTO FUNZIONI (ID_FUNZIONE, COD_FUNZIONE, DESCR_FUNZIONE) VALUES
  (1, 'AMM', 'Amministrazione'), (2, 'QUA', 'Qualita'), (3, 'ACQ', 'Acquisti');
INSERT INTO FUNZIONI_UTENTI (ID_FUNZIONE, ID_UTENTE) VALUES (1, 1), (2, 1), (1, 2), (2, 2), (3, 2);
INSERT INTO DIPENDENTI (ID_DIPENDENTE, NOME_DIPENDENTE) VALUES (1, 'Giulia Neri'), (2, 'Paolo Gialli');

INSERT INTO DOC_CARTELLE (ID_CARTELLA, DESCR_CARTELLA, ID_PADRE, DATA_CREAZIONE, ID_CREATORE, PROF_ID) VALUES
  (1, 'Amministrazione', NULL, '2026-01-10 09:00:00', 2, 0),
  (2, 'Fatture', 1, '2026-01-10 09:05:00', 2, 0),
  (3, 'Contratti', 1, '2026-01-10 09:06:00', 2, 0),
  (4, '2026', 2, '2026-01-11 10:00:00', 2, 0),
  (5, 'Qualita', NULL, '2026-02-01 08:30:00', 2, 0),
  (6, 'Riservato', NULL, '2026-02-02 08:30:00', 2, 0);
ALTER SEQUENCE DOCN_ID_CARTELLA RESTART WITH 100;

INSERT INTO DOC_PERMESSI (ID_UTENTE, ID_CARTELLA, L, R, V, A, D, M, REV, INS) VALUES
  (1, 1, 'Y', 'Y', 'Y', 'N', 'N', 'N', 'N', 'N'),
  (1, 2, 'Y', 'Y', 'Y', 'N', 'N', 'N', 'N', 'Y'),
  (1, 4, 'Y', 'Y', 'Y', 'N', 'N', 'N', 'N', 'Y'),
  (1, 5, 'Y', 'Y', 'N', 'N', 'N', 'N', 'N', 'N'),
  (3, 5, 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N');

INSERT INTO DOC_TIPI_DOCUMENTO (ID_TIPO_DOCUMENTO, DESCR_TIPO_DOCUMENTO) VALUES (1, 'Procedura'), (2, 'Modulo');
