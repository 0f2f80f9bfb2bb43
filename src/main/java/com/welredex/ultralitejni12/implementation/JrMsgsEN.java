/*
 * Builds the English message table as two parallel arrays, one of numeric codes and one of message
 * texts, where the same index pairs a code with its text. The single method allocates both arrays,
 * publishes them through the static fields JrMsgs._msgs and JrMsgs._codes, and then fills all 191
 * slots in place. Those fields hold references to the arrays rather than copies, so the stores
 * made after the assignment are seen through the fields once the method returns. Entries run in
 * strictly ascending code order, from the negative codes through the positive ones, with no code
 * repeated.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;

/**
 * Holds no state of its own; its one declared method writes into the static arrays that JrMsgs
 * exposes.
 */
public final class JrMsgsEN implements SQLCode 
{
    /**
     * Works in three steps: allocate, publish, fill. Each call allocates fresh arrays and replaces
     * whatever JrMsgs._msgs and JrMsgs._codes held before, so a second call rebuilds the whole
     * table rather than appending to it. The only call here that can raise the declared
     * JniException is JniException.outOfMemory in the allocation-failure path.
     */
    static void loadErrMsgs() throws JniException
    {
        // Both locals start as null so the compiler treats them as definitely assigned on every
        // path, including the one where the try block fails before assigning them.
        String[] messages = null;
        int[] codes = null;
        try
        {
            // The length 191 must equal the number of entries written below, indices 0 through
            // 190. Adding a 192nd entry without raising both lengths would throw
            // ArrayIndexOutOfBoundsException at index 191. Removing one entry would leave a
            // trailing slot holding a null text and the default code 0.
            messages = new String[191];
            // Kept the same length as messages because the two arrays are paired slot by slot,
            // with codes[i] belonging to messages[i].
            codes = new int[191];
        }
        catch (OutOfMemoryError e)
        {
            // An OutOfMemoryError from either allocation is caught here and handed to
            // JniException.outOfMemory instead of escaping as an Error.
            JniException.outOfMemory();
        }

        // Only the array references are stored, so every assignment below lands in the arrays
        // these two fields now point at. Filling after publishing gives the same final contents as
        // filling first.
        JrMsgs._msgs = messages;
        JrMsgs._codes = codes;

        // Index 0 holds the most negative code, -1625, and each later index holds a strictly
        // larger code. The codes array is therefore sorted ascending with no duplicates. Codes are
        // not contiguous, so a slot's index cannot be computed from its code value.
        codes[0] = -1625;
        // %1 and %2 are numbered markers standing for arguments in the text. An entry may use
        // none, one, or several, up to %4 in this table.
        messages[0] = "The UltraLite database deploy file is invalid (code: %1, file: %2)";
        codes[1] = -1506;
        messages[1] = "Unknown collation '%1'";
        codes[2] = -1498;
        // In a Java string literal \' is simply an apostrophe, so this text contains plain single
        // quotes around the marker.
        messages[2] = "\'%1\' is an unknown property";
        codes[3] = -1497;
        messages[3] = "The synchronization failed because MobiLink returned authentication status \'%1\' with value \'%2\'";
        codes[4] = -1496;
        messages[4] = "LOAD TABLE error: Invalid content encountered on row %1 of the data file";
        codes[5] = -1453;
        messages[5] = "Spatial column \'%1\' cannot be included in a primary key or unique index";
        codes[6] = -1444;
        messages[6] = "Transform from SRID %1 to %2 not supported.";
        codes[7] = -1409;
        messages[7] = "Unknown spatial reference system (%1)";
        codes[8] = -1382;
        messages[8] = "Download failed due to an invalid or unsupported row value";
        codes[9] = -1328;
        messages[9] = "Table \'%1\' must synchronize to be in publication \'%2\'";
        codes[10] = -1315;
        // The \" escapes put literal double-quote characters into the text, unlike the single
        // quotes most entries use around names.
        messages[10] = "Script file missing statement \"go\" delimiter on a separate line";
        codes[11] = -1313;
        messages[11] = "Maximum string length exceeded";
        codes[12] = -1305;
        // Carries three markers, %1 through %3, each labelled in the text itself as code,
        // parameter and system code.
        messages[12] = "MobiLink communication error -- code: %1, parameter: %2, system code: %3";
        codes[13] = -1277;
        messages[13] = "Parameter \'%1\' cannot be null";
        codes[14] = -1272;
        messages[14] = "Synchronization is already in progress";
        codes[15] = -1267;
        messages[15] = "Event parameter \'%1\' not found";
        codes[16] = -1266;
        messages[16] = "No notification within timeout on queue \'%1\'";
        codes[17] = -1265;
        messages[17] = "Event object named \'%1\' already exists";
        codes[18] = -1264;
        messages[18] = "Event object name \'%1\' is not valid";
        codes[19] = -1263;
        messages[19] = "Event notification queue \'%1\' not found";
        codes[20] = -1230;
        messages[20] = "Too many open cursors";
        codes[21] = -1224;
        messages[21] = "Synchronization profile \'%1\' has invalid parameter \'%2\'";
        codes[22] = -1223;
        messages[22] = "Synchronization profile \'%1\' already exists";
        codes[23] = -1217;
        messages[23] = "Synchronization profile \'%1\' not found";
        codes[24] = -1198;
        messages[24] = "User \"%1\" already exists";
        codes[25] = -1186;
        messages[25] = "Database page validation failed with code: %1";
        codes[26] = -1185;
        messages[26] = "Index validation failed for table %1, index %2 with code: %3";
        codes[27] = -1143;
        // Identical text to code 140 at index 183. Distinct codes may share a text, so a message
        // string cannot be mapped back to one unique code.
        messages[27] = "Encryption has not been enabled.";
        codes[28] = -1138;
        messages[28] = "The mirror \'%1\' does not match database \'%2\'";
        codes[29] = -1132;
        messages[29] = "Maximum row size for table \'%1\' would be exceeded";
        codes[30] = -1118;
        messages[30] = "Cannot change the MobiLink remote id when the status of the last upload is unknown";
        codes[31] = -1117;
        messages[31] = "A row cannot be stored because it exceeds the database page size";
        codes[32] = -1112;
        messages[32] = "Specified file system volume not found for database \'%1\'";
        codes[33] = -1111;
        messages[33] = "Information for synchronization was not provided";
        codes[34] = -1110;
        messages[34] = "UltraLite cannot synchronize because a synchronization is already running";
        codes[35] = -1109;
        messages[35] = "Unable to perform requested operation since this database uses keyless encryption";
        codes[36] = -1108;
        messages[36] = "Unable to access the file system on the device";
        codes[37] = -1107;
        messages[37] = "Too many references to a BLOB";
        codes[38] = -1106;
        messages[38] = "Too many publications specified for operation";
        codes[39] = -1104;
        messages[39] = "Too many users in database";
        codes[40] = -1103;
        messages[40] = "No partial download was found";
        codes[41] = -1102;
        messages[41] = "Unable to retry download because upload is not finished";
        codes[42] = -1101;
        messages[42] = "Column \'%1\' not part of any indexes in its containing table";
        codes[43] = -1100;
        // The sequence \'\' produces two apostrophes in a row right after the marker, so the
        // literal text shows the closing quote and then 's.
        messages[43] = "The operation failed because column \'%1\'\'s type does not support streaming";
        codes[44] = -1092;
        messages[44] = "The method you attempted to invoke was not enabled for your application";
        codes[45] = -1053;
        messages[45] = "\'%1\' is an invalid value for \'%2\'";
        codes[46] = -1006;
        messages[46] = "Unable to start specified database: \'%1\' is not a valid database file";
        codes[47] = -1005;
        messages[47] = "Unable to start specified database: \'%1\' was created by a different version of the software";
        codes[48] = -1004;
        messages[48] = "Unable to start specified database: \'%1\' is not a database";
        codes[49] = -1002;
        messages[49] = "The option \'%1\' is not recognized";
        codes[50] = -984;
        messages[50] = "Could not initialize the encryption DLL: \'%1\'";
        codes[51] = -975;
        messages[51] = "Incorrect volume ID for \'%1\'";
        codes[52] = -974;
        messages[52] = "File I/O failed for \'%1\'";
        codes[53] = -960;
        messages[53] = "Decompression error: %1";
        codes[54] = -959;
        messages[54] = "Compression error: %1";
        codes[55] = -956;
        messages[55] = "Information for synchronization is incomplete or invalid, check \'%1\'";
        codes[56] = -955;
        messages[56] = "This connection already exists";
        codes[57] = -954;
        messages[57] = "The database \'%1\' was not found";
        codes[58] = -953;
        messages[58] = "A schema upgrade is not currently allowed";
        codes[59] = -952;
        messages[59] = "The status of the last synchronization upload is unknown";
        codes[60] = -937;
        messages[60] = "Invalid reference to or operation on constraint \'%1\'";
        codes[61] = -934;
        messages[61] = "Unable to start specified database: Server must be upgraded to start database %1";
        codes[62] = -929;
        messages[62] = "Constraint \'%1\' not found";
        codes[63] = -908;
        messages[63] = "Invalid operation on a closed object";
        codes[64] = -876;
        // A marker can open the text; here %1 comes first with no quotes around it.
        messages[64] = "Client out of memory";
        codes[65] = -873;
        messages[65] = "%1 returned multiple result sets";
        codes[66] = -863;
        messages[66] = "Grouped query contains more than one distinct aggregate function";
        codes[67] = -861;
        messages[67] = "Aggregated expression \'%1\' contains multiple columns of which one or more are outer references";
        codes[68] = -857;
        messages[68] = "Synchronization failed due to an error on the server: %1";
        codes[69] = -853;
        messages[69] = "Cursor not in a valid state";
        codes[70] = -851;
        messages[70] = "Decryption error: %1";
        codes[71] = -840;
        messages[71] = "Incorrect or missing encryption key";
        codes[72] = -839;
        messages[72] = "Download failed because of conflicts with existing rows";
        codes[73] = -831;
        messages[73] = "Definition for alias \'%1\' must appear before its first reference";
        codes[74] = -830;
        messages[74] = "Alias \'%1\' is not unique";
        codes[75] = -822;
        messages[75] = "Table \'%1\' is already included";
        codes[76] = -817;
        messages[76] = "Too many temporary tables in connection";
        codes[77] = -816;
        messages[77] = "Specified database file already in use";
        codes[78] = -813;
        messages[78] = "FOR UPDATE has been incorrectly specified for a READ ONLY cursor";
        codes[79] = -812;
        messages[79] = "The SELECT list for the derived table \'%1\' has no expression to match \'%2\'";
        codes[80] = -794;
        messages[80] = "Synchronization server failed to commit the upload";
        codes[81] = -771;
        messages[81] = "Event \'%1\' not found";
        codes[82] = -760;
        messages[82] = "Invalid SQL identifier";
        codes[83] = -749;
        messages[83] = "Feature not available with UltraLite";
        codes[84] = -735;
        messages[84] = "Invalid parameter";
        codes[85] = -689;
        messages[85] = "Input parameter index out of range";
        codes[86] = -685;
        messages[86] = "Resource governor for \'%1\' exceeded";
        codes[87] = -683;
        messages[87] = "The cursor name \'%1\' already exists";
        codes[88] = -678;
        messages[88] = "Index name \'%1\' is ambiguous";
        codes[89] = -651;
        messages[89] = "An attempt to delete database \'%1\' failed";
        codes[90] = -650;
        messages[90] = "Index type specification of \'%1\' is invalid";
        codes[91] = -645;
        messages[91] = "Database creation failed: %1";
        codes[92] = -644;
        messages[92] = "Invalid database page size";
        codes[93] = -642;
        messages[93] = "Invalid SQL descriptor name";
        codes[94] = -641;
        messages[94] = "Error in assignment";
        codes[95] = -640;
        messages[95] = "Invalid descriptor index";
        codes[96] = -638;
        messages[96] = "Right truncation of string data";
        codes[97] = -628;
        messages[97] = "Division by zero";
        codes[98] = -624;
        messages[98] = "Expression has unsupported data type";
        codes[99] = -621;
        messages[99] = "Could not find \'%1\' in dynamic library \'%2\'";
        codes[100] = -620;
        messages[100] = "Could not load dynamic library \'%1\'";
        codes[101] = -604;
        messages[101] = "A dbspace has reached its maximum file size";
        codes[102] = -602;
        messages[102] = "Cannot access file \'%1\' -- %2";
        // The codes jump here: index 102 holds -602 and index 103 holds -309. Consecutive slots
        // can differ by hundreds of code values, which is why position and code must be kept in
        // step by hand.
        codes[103] = -309;
        messages[103] = "Memory error -- transaction rolled back";
        codes[104] = -305;
        messages[104] = "I/O error %1 -- transaction rolled back";
        codes[105] = -301;
        messages[105] = "Internal database error %1 -- transaction rolled back";
        codes[106] = -300;
        messages[106] = "Run time SQL error -- %1";
        codes[107] = -299;
        messages[107] = "Statement interrupted by user";
        codes[108] = -281;
        messages[108] = "Table \'%1\' has publications";
        codes[109] = -280;
        messages[109] = "Publication \'%1\' not found";
        codes[110] = -251;
        messages[110] = "Foreign key \'%1\' for table \'%2\' duplicates an existing foreign key";
        codes[111] = -250;
        messages[111] = "Identifier \'%1\' too long";
        codes[112] = -214;
        messages[112] = "Table in use";
        codes[113] = -210;
        messages[113] = "User \'%1\' has the row in \'%2\' locked";
        codes[114] = -208;
        messages[114] = "Row has changed since last read -- operation canceled";
        codes[115] = -207;
        messages[115] = "Wrong number of values for INSERT";
        codes[116] = -201;
        messages[116] = "Invalid setting for option \'%1\'";
        codes[117] = -200;
        messages[117] = "Invalid option \'%1\' -- no PUBLIC setting exists";
        codes[118] = -199;
        messages[118] = "INSERT/DELETE on cursor can modify only one table";
        codes[119] = -198;
        messages[119] = "Primary key for row in table \'%1\' is referenced by foreign key \'%2\' in table \'%3\'";
        codes[120] = -197;
        messages[120] = "No current row of cursor";
        codes[121] = -196;
        messages[121] = "Index \'%1\' for table \'%2\' would not be unique";
        codes[122] = -195;
        messages[122] = "Column \'%1\' in table \'%2\' cannot be NULL";
        codes[123] = -194;
        messages[123] = "No primary key value for foreign key \'%1\' in table \'%2\'";
        codes[124] = -193;
        messages[124] = "Primary key for table \'%1\' is not unique: Primary key value (\'%2\')";
        codes[125] = -190;
        messages[125] = "Cannot update an expression";
        codes[126] = -187;
        messages[126] = "Illegal cursor operation attempt";
        codes[127] = -186;
        messages[127] = "Subquery cannot return more than one row";
        codes[128] = -183;
        messages[128] = "Cannot find index named \'%1\'";
        codes[129] = -181;
        messages[129] = "No indicator variable provided for NULL result";
        codes[130] = -180;
        messages[130] = "Cursor not open";
        codes[131] = -172;
        messages[131] = "Cursor already open";
        codes[132] = -170;
        messages[132] = "Cursor has not been declared";
        codes[133] = -163;
        messages[133] = "Derived table \'%1\' has no name for column %2";
        codes[134] = -162;
        // Uses four markers, %1 through %4, the most of any entry in the table. The two spaces
        // after the first sentence are part of the literal text.
        messages[134] = "Cannot convert %1 to a %2.  The bad value was supplied for column \'%3\' on row %4 of the data file";
        codes[135] = -158;
        messages[135] = "Value %1 out of range for destination";
        codes[136] = -157;
        messages[136] = "Cannot convert %1 to a %2";
        codes[137] = -156;
        messages[137] = "Invalid expression near \'%1\'";
        codes[138] = -155;
        messages[138] = "Invalid host variable";
        codes[139] = -154;
        messages[139] = "Wrong number of parameters to function \'%1\'";
        codes[140] = -153;
        messages[140] = "Select lists in UNION, INTERSECT, or EXCEPT do not match in length";
        codes[141] = -152;
        messages[141] = "Invalid ORDER BY specification";
        codes[142] = -151;
        messages[142] = "Subquery allowed only one SELECT list item";
        codes[143] = -150;
        messages[143] = "Invalid use of an aggregate function";
        codes[144] = -149;
        messages[144] = "Function or column reference to \'%1\' must also appear in a GROUP BY";
        codes[145] = -148;
        messages[145] = "Unknown function \'%1\'";
        codes[146] = -145;
        messages[146] = "Foreign key name \'%1\' not found";
        codes[147] = -144;
        messages[147] = "Column \'%1\' found in more than one table or it is used more than once in the SELECT list -- it needs a correlation name";
        codes[148] = -143;
        messages[148] = "Column \'%1\' not found";
        codes[149] = -141;
        messages[149] = "Table \'%1\' not found";
        codes[150] = -140;
        messages[150] = "User ID \'%1\' does not exist";
        codes[151] = -134;
        messages[151] = "Feature \'%1\' not implemented";
        codes[152] = -132;
        messages[152] = "SQL statement error";
        codes[153] = -131;
        messages[153] = "Syntax error near \'%1\' %2";
        codes[154] = -130;
        messages[154] = "Invalid statement";
        codes[155] = -127;
        messages[155] = "Cannot alter a column in an index";
        codes[156] = -126;
        messages[156] = "Table cannot have two primary keys";
        codes[157] = -121;
        messages[157] = "Permission denied: %1";
        codes[158] = -118;
        messages[158] = "Table \'%1\' has no primary key";
        codes[159] = -113;
        messages[159] = "Column \'%1\' in foreign key has a different definition than primary key";
        codes[160] = -112;
        messages[160] = "Table already has a primary key";
        codes[161] = -111;
        messages[161] = "Index name \'%1\' not unique";
        codes[162] = -110;
        messages[162] = "Item \'%1\' already exists";
        codes[163] = -108;
        messages[163] = "Connection not found";
        codes[164] = -106;
        messages[164] = "Cannot open transaction log file -- %1";
        codes[165] = -105;
        messages[165] = "Database cannot be started -- %1";
        codes[166] = -103;
        messages[166] = "Invalid user ID or password";
        codes[167] = -102;
        messages[167] = "Database server connection limit exceeded";
        codes[168] = -101;
        messages[168] = "Not connected to a database";
        codes[169] = -100;
        messages[169] = "Database server not found";
        codes[170] = -96;
        messages[170] = "Database server already running";
        codes[171] = -95;
        messages[171] = "Parse error: %1";
        codes[172] = -87;
        messages[172] = "Database name required to start server";
        codes[173] = -82;
        messages[173] = "Unable to start specified database: %1";
        codes[174] = -78;
        messages[174] = "Dynamic memory exhausted";
        codes[175] = -75;
        messages[175] = "Request to start/stop database denied";
        // First non-negative slot. Indices 0 to 175 hold negative codes and indices 176 to 190
        // hold positive codes from 100 to 150. No entry uses code 0, which is also the value an
        // unfilled int slot would hold.
        codes[176] = 100;
        messages[176] = "Row not found";
        codes[177] = 101;
        messages[177] = "Value truncated";
        codes[178] = 111;
        messages[178] = "Statement cannot be executed";
        codes[179] = 130;
        messages[179] = "A row was dropped because it could not be converted to the new schema format";
        codes[180] = 137;
        messages[180] = "Row was dropped from table %1 to maintain referential integrity";
        codes[181] = 138;
        messages[181] = "Publication predicates were not evaluated";
        codes[182] = 139;
        messages[182] = "Option \'%1\' specified more than once";
        codes[183] = 140;
        // Same text as code -1143 at index 27. Both codes are kept as separate entries, each with
        // its own slot.
        messages[183] = "Encryption has not been enabled.";
        codes[184] = 143;
        messages[184] = "Retrying read of corrupt page (page \'%1\')";
        codes[185] = 144;
        messages[185] = "Mirror file requires higher checksum_level";
        codes[186] = 145;
        messages[186] = "Two rows with the same primary key have been downloaded for table \'%1\'";
        codes[187] = 146;
        messages[187] = "Event notification queue \'%1\' is full, notification discarded";
        codes[188] = 147;
        messages[188] = "Event notifications lost on queue \'%1\'";
        codes[189] = 148;
        // Differs from the text for code -1263 at index 19 only by the trailing word warning. Both
        // place a single %1 marker inside quotes.
        messages[189] = "Event notification queue \'%1\' not found warning";
        // Index 190 is the last slot, length minus one. Any entry added after it needs both array
        // sizes above raised to match, and it must carry a code above 150 to keep the ascending
        // order.
        codes[190] = 150;
        messages[190] = "Database contains no tables to synchronize";
    }

}
