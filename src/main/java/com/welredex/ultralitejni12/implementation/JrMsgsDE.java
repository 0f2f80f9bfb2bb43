/*
 * Fills a German-language message table for numeric error and warning codes. Its one static method
 * allocates two parallel arrays of 191 slots, stores them in the static fields _msgs and _codes of
 * JrMsgs, and then writes every slot so that errcodes[i] holds a code and errmsgs[i] holds its
 * German text. The codes are written in strictly ascending order, from -1625 up through the
 * negative codes and then the positive ones ending at 150. The JrMsgs fields point at these arrays
 * only after loadErrMsgs has run. The class keeps no state of its own.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;

/** @exclude */
// German
public final class JrMsgsDE implements SQLCode {
		
	/**
	 * Builds the whole table in one straight pass with no loops or lookups; each pair of
	 * statements fills one index, the code first and the message second. Calling it again replaces
	 * the JrMsgs references with freshly allocated arrays that have the same content. It is static
	 * and package-private, so same-package code calls it without an instance of this final class.
	 */
	static void loadErrMsgs() throws JniException {

		// Both locals start as null so that the compiler treats them as definitely assigned after
		// the try block, because the catch path would otherwise leave them unassigned.
		String[] errmsgs = null;
		int[] errcodes = null;
	    try {
			// The length 191 must match the entries written below, indices 0 to 190. Adding a
			// message means raising both lengths, or the new index throws
			// ArrayIndexOutOfBoundsException.
			errmsgs = new String[191];
			errcodes = new int[191];
	    } catch (OutOfMemoryError e) {
			// An allocation failure is passed to JniException.outOfMemory() instead of letting the
			// OutOfMemoryError leave this method.
			JniException.outOfMemory();
		}
		// Only the array references are stored in JrMsgs, and this happens before any slot is
		// filled, so every write below lands in the table that JrMsgs now holds.
		JrMsgs._msgs = errmsgs;
		// _codes must stay index-aligned with _msgs: the text for the code at _codes[i] is at
		// _msgs[i], and both arrays have the same length.
		JrMsgs._codes = errcodes;
		// Entries are ordered by code value, most negative first. For example, index 0 pairs -1625
		// with a message about an invalid deployment file that takes two markers, %1 for a code
		// and %2 for a file name.
		errcodes[0] = -1625;
		// Umlauts and ß are written as Unicode escapes, which Java resolves at compile time. The
		// source stays ASCII while the runtime strings hold the German characters, and the %n
		// markers are stored verbatim.
		errmsgs[0] = "Die Bereitstellungsdatei der UltraLite-Datenbank ist ung\u00fcltig (Code: %1, Datei: %2)";
		errcodes[1] = -1506;
		errmsgs[1] = "Unbekannte Kollatierung '%1'";
		errcodes[2] = -1498;
		errmsgs[2] = "'%1' ist eine unbekannte Eigenschaft";
		errcodes[3] = -1497;
		errmsgs[3] = "Synchronisation ist fehlgeschlagen, da MobiLink den Authentifizierungsstatus '%1' mit Wert '%2' zur\u00fcckgegeben hat";
		errcodes[4] = -1496;
		errmsgs[4] = "LOAD TABLE-Fehler: Ung\u00fcltiger Inhalt in Zeile %1 der Datendatei gefunden";
		// Indices 5 to 7 hold spatial-data messages: spatial columns in keys or unique indexes,
		// unsupported SRID transformations, and unknown spatial reference systems.
		errcodes[5] = -1453;
		errmsgs[5] = "R\u00e4umliche Spalte '%1' kann nicht in einen Prim\u00e4rschl\u00fcssel oder eindeutigen Index einbezogen werden";
		errcodes[6] = -1444;
		errmsgs[6] = "Transformation von SRID %1 zu %2 wird nicht unterst\u00fctzt.";
		errcodes[7] = -1409;
		errmsgs[7] = "Unbekanntes r\u00e4umliches Bezugssystem (%1)";
		errcodes[8] = -1382;
		errmsgs[8] = "Download ist aufgrund eines ung\u00fcltigen oder nicht unterst\u00fctzten Zeilenwerts fehlgeschlagen";
		errcodes[9] = -1328;
		errmsgs[9] = "Tabelle '%1' muss synchronisiert werden, um in Publikation '%2' zu sein";
		errcodes[10] = -1315;
		errmsgs[10] = "In der Skriptdatei fehlt der \"go\"-Befehl f\u00fcr die Anweisung in einer eigenen Zeile";
		errcodes[11] = -1313;
		errmsgs[11] = "Maximale Zeichenfolgenl\u00e4nge \u00fcberschritten";
		errcodes[12] = -1305;
		errmsgs[12] = "MobiLink-Kommunikationsfehler, Code: %1, Parameter: %2, Systemcode: %3";
		// Indices 13 to 19 cover a null parameter, a synchronization already running, and event
		// notification. Codes -1267 to -1263 form a run of consecutive values for event parameter,
		// queue and event object texts.
		errcodes[13] = -1277;
		errmsgs[13] = "Parameter '%1' kann nicht Null sein";
		errcodes[14] = -1272;
		errmsgs[14] = "Synchronisation l\u00e4uft bereits";
		errcodes[15] = -1267;
		errmsgs[15] = "Ereignisparameter '%1' nicht gefunden";
		errcodes[16] = -1266;
		errmsgs[16] = "Keine Benachrichtigung innerhalb des Zeitablaufs in der Warteschlange '%1'";
		errcodes[17] = -1265;
		errmsgs[17] = "Ereignisobjekt namens '%1' ist bereits vorhanden";
		errcodes[18] = -1264;
		errmsgs[18] = "Ereignisobjektname '%1' ist nicht g\u00fcltig";
		errcodes[19] = -1263;
		errmsgs[19] = "Warteschlange '%1' f\u00fcr die Ereignisbenachrichtigung nicht gefunden";
		// Sync profile messages sit at -1224, -1223 and -1217. The table is sparse, so a code that
		// falls in a gap, such as -1220, has no slot at all.
		errcodes[20] = -1230;
		errmsgs[20] = "Zu viele offene Cursor";
		errcodes[21] = -1224;
		errmsgs[21] = "Synchronisationsprofil '%1' hat ung\u00fcltigen Parameter '%2'";
		errcodes[22] = -1223;
		errmsgs[22] = "Synchronisationsprofil '%1' ist bereits vorhanden";
		errcodes[23] = -1217;
		errmsgs[23] = "Synchronisationsprofil '%1' nicht gefunden";
		errcodes[24] = -1198;
		errmsgs[24] = "Benutzer \"%1\" ist bereits vorhanden";
		errcodes[25] = -1186;
		errmsgs[25] = "Validierung der Datenbankseite ist fehlgeschlagen mit Code: %1";
		errcodes[26] = -1185;
		errmsgs[26] = "Indexvalidierung f\u00fcr Tabelle %1, Index %2 ist fehlgeschlagen, Code: %3";
		// Index 27 holds -1143 with the same text that index 183 stores for the positive code 140.
		// The two codes stay separate slots, so editing one text leaves the other unchanged.
		errcodes[27] = -1143;
		errmsgs[27] = "Verschl\u00fcsselung wurde nicht aktiviert";
		errcodes[28] = -1138;
		errmsgs[28] = "Die Spiegeldatei '%1' passt nicht zu Datenbank '%2'";
		errcodes[29] = -1132;
		errmsgs[29] = "Maximale Zeilengr\u00f6\u00dfe f\u00fcr Tabelle '%1' w\u00fcrde \u00fcberschritten";
		errcodes[30] = -1118;
		errmsgs[30] = "Die entfernte MobiLink-ID kann nicht ge\u00e4ndert werden, wenn der Status des letzten Uploads unbekannt ist";
		errcodes[31] = -1117;
		errmsgs[31] = "Eine Zeile kann nicht gespeichert werden, da sie die Seitengr\u00f6\u00dfe der Datenbank \u00fcberschreitet";
		errcodes[32] = -1112;
		errmsgs[32] = "Angegebenen Dateisystem-Datentr\u00e4ger f\u00fcr Datenbank '%1' nicht gefunden";
		errcodes[33] = -1111;
		errmsgs[33] = "Informationen f\u00fcr die Synchronisation wurden nicht \u00fcbergeben";
		errcodes[34] = -1110;
		errmsgs[34] = "UltraLite kann nicht synchronisiert werden, weil bereits eine Synchronisation l\u00e4uft";
		errcodes[35] = -1109;
		errmsgs[35] = "Der angeforderte Vorgang kann nicht ausgef\u00fchrt werden, weil diese Datenbank eine schl\u00fcssellose Chiffrierung verwendet";
		errcodes[36] = -1108;
		errmsgs[36] = "Dateisystem auf dem Ger\u00e4t kann nicht aufgerufen werden";
		errcodes[37] = -1107;
		errmsgs[37] = "Zu viele Referenzen auf ein BLOB";
		errcodes[38] = -1106;
		errmsgs[38] = "Zu viele Publikationen f\u00fcr Vorgang angegeben";
		errcodes[39] = -1104;
		errmsgs[39] = "Zu viele Datenbankbenutzer angemeldet";
		errcodes[40] = -1103;
		errmsgs[40] = "Kein Teil-Download gefunden";
		errcodes[41] = -1102;
		errmsgs[41] = "Download kann nicht erneut versucht werden, weil Upload noch nicht abgeschlossen ist";
		errcodes[42] = -1101;
		errmsgs[42] = "Spalte '%1' ist nicht Teil eines Indexes in der sie beinhaltenden Tabelle";
		errcodes[43] = -1100;
		errmsgs[43] = "Vorgang fehlgeschlagen, weil Typ von Spalte '%1' Datenstr\u00f6me nicht unterst\u00fctzt";
		errcodes[44] = -1092;
		errmsgs[44] = "Die Methode, die Sie aufzurufen versuchten, wurde nicht f\u00fcr Ihre Anwendung aktiviert";
		errcodes[45] = -1053;
		errmsgs[45] = "'%1' ist ein ung\u00fcltiger Wert f\u00fcr '%2'";
		errcodes[46] = -1006;
		errmsgs[46] = "Angegebene Datenbank konnte nicht gestartet werden: '%1' ist keine g\u00fcltige Datenbankdatei";
		// Indices 46 to 48 are three database start failures that differ only in the reason given
		// after the colon, and each takes the file name as %1.
		errcodes[47] = -1005;
		errmsgs[47] = "Angegebene Datenbank konnte nicht gestartet werden: '%1' wurde mit einer anderen Softwareversion erstellt";
		errcodes[48] = -1004;
		errmsgs[48] = "Angegebene Datenbank konnte nicht gestartet werden: '%1' ist keine Datenbank";
		errcodes[49] = -1002;
		errmsgs[49] = "Die Option '%1' ist nicht bekannt";
		errcodes[50] = -984;
		errmsgs[50] = "Verschl\u00fcsselungs-DLL konnte nicht initialisiert werden: '%1'";
		errcodes[51] = -975;
		errmsgs[51] = "Falsche Datentr\u00e4ger-ID f\u00fcr '%1'";
		errcodes[52] = -974;
		errmsgs[52] = "Datei-I/O f\u00fcr '%1' fehlgeschlagen";
		// The decompression and compression errors at -960 and -959 carry the detail text as their
		// only marker, %1.
		errcodes[53] = -960;
		errmsgs[53] = "Dekomprimierungsfehler: %1";
		errcodes[54] = -959;
		errmsgs[54] = "Komprimierungsfehler: %1";
		errcodes[55] = -956;
		errmsgs[55] = "Informationen f\u00fcr Synchronisation sind unvollst\u00e4ndig oder ung\u00fcltig, pr\u00fcfen Sie '%1'";
		errcodes[56] = -955;
		errmsgs[56] = "Diese Verbindung ist bereits vorhanden";
		errcodes[57] = -954;
		errmsgs[57] = "Die Datenbank '%1' wurde nicht gefunden";
		errcodes[58] = -953;
		errmsgs[58] = "Ein Schema-Upgrade ist derzeit nicht gestattet";
		errcodes[59] = -952;
		errmsgs[59] = "Status des letzten Synchronisations-Uploads ist unbekannt";
		errcodes[60] = -937;
		errmsgs[60] = "Ung\u00fcltige Referenz oder Operationen im Zusammenhang mit Integrit\u00e4tsregel '%1'";
		errcodes[61] = -934;
		errmsgs[61] = "Angegebene Datenbank konnte nicht gestartet werden: Server muss einem Upgrade unterzogen werden, um die Datenbank %1 zu starten";
		errcodes[62] = -929;
		errmsgs[62] = "Integrit\u00e4tsregel '%1' nicht gefunden";
		errcodes[63] = -908;
		errmsgs[63] = "Ung\u00fcltiger Vorgang f\u00fcr ein geschlossenes Objekt";
		errcodes[64] = -876;
		errmsgs[64] = "Client hat keinen Speicher mehr";
		errcodes[65] = -873;
		errmsgs[65] = "%1 gab mehrere Ergebnismengen zur\u00fcck";
		errcodes[66] = -863;
		errmsgs[66] = "Gruppierte Abfrage enth\u00e4lt mehr als eine unterschiedliche Aggregatfunktion";
		errcodes[67] = -861;
		errmsgs[67] = "Aggregatausdruck '%1' enth\u00e4lt mehrere Spalten, von denen eine oder mehrere \u00e4u\u00dfere Referenzen darstellen";
		errcodes[68] = -857;
		errmsgs[68] = "Synchronisation aufgrund eines Fehlers auf dem Server fehlgeschlagen: %1";
		errcodes[69] = -853;
		errmsgs[69] = "Cursor nicht in einem g\u00fcltigen Status";
		// Indices 69 to 71 cover a cursor in an invalid state, a decryption failure and a wrong or
		// missing encryption key. The decryption text again takes its detail as %1.
		errcodes[70] = -851;
		errmsgs[70] = "Entschl\u00fcsselungsfehler: %1";
		errcodes[71] = -840;
		errmsgs[71] = "Fehlerhafter oder fehlender Chiffrierschl\u00fcssel";
		errcodes[72] = -839;
		errmsgs[72] = "Download wegen Konflikt mit bestehenden Zeilen fehlgeschlagen";
		errcodes[73] = -831;
		errmsgs[73] = "Definition f\u00fcr Alias '%1' muss vor seiner ersten Referenz stehen";
		errcodes[74] = -830;
		errmsgs[74] = "Alias '%1' ist nicht eindeutig";
		errcodes[75] = -822;
		errmsgs[75] = "Tabelle '%1' ist bereits einbezogen";
		errcodes[76] = -817;
		errmsgs[76] = "Zu viele tempor\u00e4re Tabellen in der Verbindung";
		errcodes[77] = -816;
		errmsgs[77] = "Angegebene Datenbankdatei wird bereits verwendet";
		errcodes[78] = -813;
		errmsgs[78] = "FOR UPDATE wurde f\u00e4lschlicherweise f\u00fcr einen READ ONLY-Cursor angegeben.";
		errcodes[79] = -812;
		errmsgs[79] = "Die SELECT-Liste f\u00fcr die abgeleitete Tabelle '%1' enth\u00e4lt keine mit '%2' \u00fcbereinstimmenden Ausdr\u00fccke";
		errcodes[80] = -794;
		errmsgs[80] = "Synchronisationsserver konnte das Einlesen der Daten nicht festschreiben";
		errcodes[81] = -771;
		errmsgs[81] = "Ereignis '%1' nicht gefunden";
		errcodes[82] = -760;
		errmsgs[82] = "Ung\u00fcltiger SQL-Bezeichner";
		errcodes[83] = -749;
		errmsgs[83] = "Merkmal steht bei UltraLite nicht zur Verf\u00fcgung";
		errcodes[84] = -735;
		errmsgs[84] = "Ung\u00fcltiger Parameter";
		errcodes[85] = -689;
		errmsgs[85] = "Eingabeparameter-Index au\u00dferhalb des zul\u00e4ssigen Bereichs";
		errcodes[86] = -685;
		errmsgs[86] = "Ressource-Governor f\u00fcr '%1' \u00fcberschritten";
		errcodes[87] = -683;
		errmsgs[87] = "Cursorname '%1' existiert bereits";
		errcodes[88] = -678;
		errmsgs[88] = "Indexname '%1' ist mehrdeutig";
		errcodes[89] = -651;
		errmsgs[89] = "Versuchtes L\u00f6schen der Datenbank '%1' fehlgeschlagen";
		// Indices 89 to 102 hold database creation, page size, descriptor and dynamic library
		// messages. Index 99 names the missing entry point as %1 and the library as %2.
		errcodes[90] = -650;
		errmsgs[90] = "Indextyp-Angabe von '%1' ist ung\u00fcltig";
		errcodes[91] = -645;
		errmsgs[91] = "Datenbankerstellung ist fehlgeschlagen: %1";
		errcodes[92] = -644;
		errmsgs[92] = "Ung\u00fcltige Datenbank-Seitengr\u00f6\u00dfe";
		errcodes[93] = -642;
		errmsgs[93] = "Ung\u00fcltiger SQL-Deskriptorname";
		errcodes[94] = -641;
		errmsgs[94] = "Zuordnungsfehler";
		errcodes[95] = -640;
		errmsgs[95] = "Ung\u00fcltiger Deskriptor-Index";
		errcodes[96] = -638;
		errmsgs[96] = "Zeichenfolgendaten rechtsseitig gek\u00fcrzt";
		errcodes[97] = -628;
		errmsgs[97] = "Nullteilungsfehler";
		errcodes[98] = -624;
		errmsgs[98] = "Ausdruck hat einen nicht unterst\u00fctzten Datentyp";
		errcodes[99] = -621;
		errmsgs[99] = "'%1' konnte in der dynamischen Bibliothek '%2' nicht gefunden werden";
		errcodes[100] = -620;
		errmsgs[100] = "Dynamische Bibliothek '%1' konnte nicht geladen werden";
		errcodes[101] = -604;
		errmsgs[101] = "Ein DBSpace hat seine maximale Dateigr\u00f6\u00dfe erreicht";
		errcodes[102] = -602;
		errmsgs[102] = "Kein Zugriff auf Datei '%1' - %2";
		// The codes jump from -602 at index 102 to -309 at index 103. The texts at -309, -305 and
		// -301 each end by reporting that the transaction was rolled back.
		errcodes[103] = -309;
		errmsgs[103] = "Speicherfehler - Transaktion wurde zur\u00fcckgesetzt";
		errcodes[104] = -305;
		errmsgs[104] = "I/O-Fehler %1 - Transaktion wurde zur\u00fcckgesetzt";
		errcodes[105] = -301;
		errmsgs[105] = "Interner Datenbankfehler %1 - Transaktion wurde zur\u00fcckgesetzt";
		errcodes[106] = -300;
		errmsgs[106] = "Laufzeit-SQL-Fehler - %1";
		// Index 107 (-299) reports a statement interrupted by the user, and indices 108 and 109
		// cover publications by table name or publication name.
		errcodes[107] = -299;
		errmsgs[107] = "Anweisung vom Benutzer unterbrochen";
		errcodes[108] = -281;
		errmsgs[108] = "Tabelle '%1' hat Publikationen";
		errcodes[109] = -280;
		errmsgs[109] = "Publikation '%1' nicht gefunden";
		errcodes[110] = -251;
		errmsgs[110] = "Fremdschl\u00fcssel '%1' f\u00fcr Tabelle '%2' dupliziert einen bestehenden Fremdschl\u00fcssel";
		errcodes[111] = -250;
		errmsgs[111] = "Bezeichner '%1' ist zu lang";
		errcodes[112] = -214;
		errmsgs[112] = "Tabelle wird benutzt";
		errcodes[113] = -210;
		errmsgs[113] = "Benutzer '%1' hat die Zeile in '%2' gesperrt";
		errcodes[114] = -208;
		errmsgs[114] = "Zeile seit dem letzten Lesen ge\u00e4ndert - Vorgang abgebrochen";
		errcodes[115] = -207;
		errmsgs[115] = "Falsche Anzahl von Werten f\u00fcr INSERT";
		errcodes[116] = -201;
		errmsgs[116] = "Ung\u00fcltige Einstellung f\u00fcr Option '%1'";
		errcodes[117] = -200;
		errmsgs[117] = "Ung\u00fcltige Option '%1' - keine PUBLIC-Einstellung vorhanden";
		errcodes[118] = -199;
		errmsgs[118] = "INSERT/DELETE auf Cursor kann nur eine Tabelle \u00e4ndern";
		// Index 119 uses three markers: %1 and %3 name tables, and %2 names the foreign key that
		// references the primary key.
		errcodes[119] = -198;
		errmsgs[119] = "Prim\u00e4rschl\u00fcssel in der Tabelle '%1' wird vom Fremdschl\u00fcssel '%2' in der Tabelle '%3' referenziert";
		errcodes[120] = -197;
		errmsgs[120] = "Keine aktuelle Cursorzeile";
		errcodes[121] = -196;
		errmsgs[121] = "Index '%1' f\u00fcr Tabelle '%2' w\u00fcrde nicht eindeutig sein";
		errcodes[122] = -195;
		errmsgs[122] = "Spalte '%1' in Tabelle '%2' kann nicht NULL sein";
		errcodes[123] = -194;
		errmsgs[123] = "Kein Prim\u00e4rschl\u00fcsselwert f\u00fcr Fremdschl\u00fcssel '%1' in Tabelle '%2'";
		errcodes[124] = -193;
		errmsgs[124] = "Prim\u00e4rschl\u00fcssel f\u00fcr Tabelle '%1' ist nicht eindeutig: Prim\u00e4rschl\u00fcsselwert ('%2')";
		errcodes[125] = -190;
		errmsgs[125] = "Ausdruck kann nicht aktualisiert werden";
		errcodes[126] = -187;
		errmsgs[126] = "Unzul\u00e4ssiger Cursorvorgang wurde versucht";
		errcodes[127] = -186;
		errmsgs[127] = "Unterabfrage kann nicht mehr als eine Zeile zur\u00fcckgeben";
		errcodes[128] = -183;
		errmsgs[128] = "Index '%1' kann nicht gefunden werden";
		errcodes[129] = -181;
		errmsgs[129] = "Keine Indikator-Variable f\u00fcr NULL-Ergebnis geliefert";
		errcodes[130] = -180;
		errmsgs[130] = "Cursor nicht offen";
		errcodes[131] = -172;
		errmsgs[131] = "Cursor bereits ge\u00f6ffnet";
		errcodes[132] = -170;
		errmsgs[132] = "Cursor wurde nicht deklariert";
		errcodes[133] = -163;
		errmsgs[133] = "Abgeleitete Tabelle '%1' hat keinen Namen f\u00fcr die Spalte %2";
		// Index 134 is the only entry with four markers: the source and target types as %1 and %2,
		// the column as %3, and the data file line as %4.
		errcodes[134] = -162;
		errmsgs[134] = "Konvertierung von %1 in %2 nicht m\u00f6glich. Ein fehlerhafter Wert wurde f\u00fcr Spalte '%3' in der Zeile %4 der Datendatei \u00fcbergeben";
		errcodes[135] = -158;
		errmsgs[135] = "Wert %1 f\u00fcr Ziel au\u00dferhalb des Bereichs";
		errcodes[136] = -157;
		errmsgs[136] = "Umwandeln von %1 auf %2 nicht m\u00f6glich";
		errcodes[137] = -156;
		errmsgs[137] = "Ung\u00fcltiger Ausdruck bei '%1'";
		errcodes[138] = -155;
		errmsgs[138] = "Ung\u00fcltige Hostvariable";
		errcodes[139] = -154;
		errmsgs[139] = "Falsche Anzahl von Parametern f\u00fcr Funktion '%1'";
		errcodes[140] = -153;
		errmsgs[140] = "SELECT-Listen in UNION, INTERSECT oder EXCEPT passen l\u00e4ngenm\u00e4\u00dfig nicht zueinander";
		errcodes[141] = -152;
		errmsgs[141] = "Ung\u00fcltige ORDER BY-Angabe";
		errcodes[142] = -151;
		errmsgs[142] = "Unterabfrage nur in einem Element der SELECT-Liste zul\u00e4ssig";
		errcodes[143] = -150;
		errmsgs[143] = "Ung\u00fcltiger Gebrauch einer Aggregatfunktion";
		errcodes[144] = -149;
		errmsgs[144] = "Funktion oder Spaltenreferenz auf '%1' muss auch in einer GROUP BY-Klausel erscheinen";
		// Indices 145 to 150 cover name-resolution failures for functions, foreign keys, columns,
		// tables and user IDs. Index 147 asks for a correlation name when a column is ambiguous.
		errcodes[145] = -148;
		errmsgs[145] = "Unbekannte Funktion '%1'";
		errcodes[146] = -145;
		errmsgs[146] = "Fremdschl\u00fcsselname '%1' nicht gefunden";
		errcodes[147] = -144;
		errmsgs[147] = "Spalte '%1' in mehr als einer Tabelle gefunden oder mehrmals in der SELECT-Liste verwendet - Korrelationsname erforderlich";
		errcodes[148] = -143;
		errmsgs[148] = "Spalte '%1' nicht gefunden";
		errcodes[149] = -141;
		errmsgs[149] = "Tabelle '%1' nicht gefunden";
		errcodes[150] = -140;
		errmsgs[150] = "Benutzer-ID '%1' ist nicht vorhanden";
		errcodes[151] = -134;
		errmsgs[151] = "Funktion '%1' ist nicht eingerichtet";
		errcodes[152] = -132;
		errmsgs[152] = "Fehler in der SQL-Anweisung";
		errcodes[153] = -131;
		errmsgs[153] = "Syntaxfehler bei '%1' %2";
		errcodes[154] = -130;
		errmsgs[154] = "Ung\u00fcltige Anweisung";
		errcodes[155] = -127;
		errmsgs[155] = "\u00c4nderung der Spalte in einem Index nicht m\u00f6glich";
		errcodes[156] = -126;
		errmsgs[156] = "Tabelle kann nicht zwei Prim\u00e4rschl\u00fcssel haben";
		errcodes[157] = -121;
		errmsgs[157] = "Berechtigung verweigert: %1";
		errcodes[158] = -118;
		errmsgs[158] = "Tabelle '%1' hat keinen Prim\u00e4rschl\u00fcssel";
		errcodes[159] = -113;
		errmsgs[159] = "Spalte '%1' im Fremdschl\u00fcssel hat eine andere Definition als der Prim\u00e4rschl\u00fcssel";
		errcodes[160] = -112;
		errmsgs[160] = "Tabelle hat bereits einen Prim\u00e4rschl\u00fcssel";
		errcodes[161] = -111;
		errmsgs[161] = "Indexname '%1' ist nicht eindeutig";
		errcodes[162] = -110;
		errmsgs[162] = "Element '%1' ist bereits vorhanden";
		errcodes[163] = -108;
		errmsgs[163] = "Verbindung nicht gefunden";
		errcodes[164] = -106;
		errmsgs[164] = "Transaktionslogdatei kann nicht ge\u00f6ffnet werden - %1.";
		errcodes[165] = -105;
		errmsgs[165] = "Datenbank kann nicht gestartet werden - %1";
		// Indices 166 to 173 hold login, connection limit and server or database start messages.
		// Index 173 reports the start failure with its cause as %1.
		errcodes[166] = -103;
		errmsgs[166] = "Ung\u00fcltige Benutzer-ID bzw. ung\u00fcltiges Kennwort";
		errcodes[167] = -102;
		errmsgs[167] = "Grenzwert f\u00fcr Anzahl der Verbindungen zum Datenbankserver \u00fcberschritten";
		errcodes[168] = -101;
		errmsgs[168] = "Keine Verbindung zu einer Datenbank vorhanden";
		errcodes[169] = -100;
		errmsgs[169] = "Datenbankserver nicht gefunden";
		errcodes[170] = -96;
		errmsgs[170] = "Datenbankserver l\u00e4uft bereits";
		errcodes[171] = -95;
		errmsgs[171] = "Fehler bei der syntaktischen Analyse:  %1";
		errcodes[172] = -87;
		errmsgs[172] = "Zum Start des Servers ist der Datenbankname erforderlich";
		errcodes[173] = -82;
		errmsgs[173] = "Angegebene Datenbank konnte nicht gestartet werden: %1";
		// -75 at index 175 is the last negative code. Indices 0 through 175 make 176 negative
		// entries in all.
		errcodes[174] = -78;
		errmsgs[174] = "Dynamischer Speicher ersch\u00f6pft";
		errcodes[175] = -75;
		errmsgs[175] = "Angeforderter Start/Stopp der Datenbank abgelehnt";
		// From index 176 on, the codes are positive, 100 to 150, fifteen entries in all. For
		// example, index 176 pairs 100 with the text for a row not found.
		errcodes[176] = 100;
		errmsgs[176] = "Zeile nicht gefunden";
		errcodes[177] = 101;
		errmsgs[177] = "Wert abgeschnitten";
		errcodes[178] = 111;
		errmsgs[178] = "Anweisung kann nicht ausgef\u00fchrt werden";
		errcodes[179] = 130;
		errmsgs[179] = "Eine Zeile wurde gel\u00f6scht, da sie nicht in das neue Schema-Format konvertiert werden konnte.";
		errcodes[180] = 137;
		errmsgs[180] = "Zeile wurde aus Tabelle %1 gel\u00f6scht, um referenzielle Integrit\u00e4t zu bewahren";
		errcodes[181] = 138;
		errmsgs[181] = "Publikationspr\u00e4dikate wurden nicht ausgewertet";
		errcodes[182] = 139;
		errmsgs[182] = "Option '%1' mehr als einmal angegeben";
		// This positive code 140 repeats the text of -1143 at index 27 word for word.
		errcodes[183] = 140;
		errmsgs[183] = "Verschl\u00fcsselung wurde nicht aktiviert";
		errcodes[184] = 143;
		errmsgs[184] = "Erneuter Versuch, von einer besch\u00e4digten Seite zu lesen (Seite '%1')";
		errcodes[185] = 144;
		errmsgs[185] = "Spiegeldatei erfordert h\u00f6heren checksum_level-Wert";
		errcodes[186] = 145;
		errmsgs[186] = "Download von zwei Zeilen mit demselben Prim\u00e4rschl\u00fcssel f\u00fcr Tabelle '%1'";
		errcodes[187] = 146;
		errmsgs[187] = "Warteschlange '%1' f\u00fcr die Ereignisbenachrichtigung ist voll, Benachrichtigung verworfen";
		// Indices 187 to 189 are positive counterparts of the event queue texts near -1263: queue
		// full with the notification dropped, a notification lost, and the queue not found. The
		// last one is prefixed with the German word for warning.
		errcodes[188] = 147;
		errmsgs[188] = "Ereignisbenachrichtigung verloren auf Warteschlange '%1'";
		errcodes[189] = 148;
		errmsgs[189] = "Warnung: Warteschlange '%1' f\u00fcr die Ereignisbenachrichtigung nicht gefunden";
		// Index 190 is the last slot the 191-length arrays allow. An entry after it needs both
		// lengths raised in the allocation at the top and must keep the ascending code order.
		errcodes[190] = 150;
		errmsgs[190] = "Datenbank enth\u00e4lt keine zu synchronisierenden Tabellen";
	}
}
