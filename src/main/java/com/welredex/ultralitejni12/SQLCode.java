package com.welredex.ultralitejni12;

/**
 * SQLCode -- SQL error codes in Java class format
 */

public interface SQLCode {

 /*                  */
 /* Notes and Warnings */
 /*                  */
 /** No error */
 public final static int SQLE_NOERROR = 0;
 /** No more data */
 public final static int SQLE_NOTFOUND = 100;
 /** Data truncation occurred on fetch */
 public final static int SQLE_TRUNCATED = 101;
 /** During upgrade of the database schema, a row was dropped */
 public final static int SQLE_ROW_DROPPED_DURING_SCHEMA_UPGRADE = 130;
 /** Duplicate option */
 public final static int SQLE_DUPLICATE_OPTION = 139;

 /*                        */
 /* System and resource errors */
 /*                        */
 /** File is in use */
 public final static int SQLE_FILE_IN_USE = -816;
 /** Device error */
 public final static int SQLE_DEVICE_ERROR = -305;
 /** Memory error.  No memory available */
 public final static int SQLE_MEMORY_ERROR = -309;
 /** An interrupt was raised */
 public final static int SQLE_INTERRUPTED = -299;
 /** General error */
 public final static int SQLE_ERROR = -300;
 /** Database error */
 public final static int SQLE_DATABASE_ERROR = -301;
 /** Cannot access file.  Please check permissions */
 public final static int SQLE_CANNOT_ACCESS_FILE = -602;
 /** Cannot access file system */
 public final static int SQLE_CANNOT_ACCESS_FILESYSTEM = -1108;
 /** Database name is required */
 public final static int SQLE_DATABASE_NAME_REQUIRED = -87;
 /** File to open does not contain a database */
 public final static int SQLE_FILE_NOT_DB = -1004;
 /** File contains UltraLite database, but needs to be upgraded */
 public final static int SQLE_FILE_WRONG_VERSION = -1005;
 /** File appears to be corrupt */
 public final static int SQLE_FILE_BAD_DB = -1006;
 /** Unable to open log file */
 public final static int SQLE_CANNOT_OPEN_LOG = -106;
 /** UltraLite object has been closed */
 public final static int SQLE_ULTRALITE_OBJ_CLOSED = -908;
 /** UltraLite database not found */
 public final static int SQLE_ULTRALITE_DATABASE_NOT_FOUND = -954;
 /** No more memory available */
 public final static int SQLE_DYNAMIC_MEMORY_EXHAUSTED = -78;
 /** Dbspace has become full. No more writes are possible until space is freed */
 public final static int SQLE_DBSPACE_FULL = -604;
 /** Database server or database engine is already running */
 public final static int SQLE_ENGINE_ALREADY_RUNNING = -96;
 /** Database server or database engine is not running */
 public final static int SQLE_ENGINE_NOT_RUNNING = -100;
 /** Could not load the library. */
 public final static int SQLE_COULD_NOT_LOAD_LIBRARY = -620;
 /** Could not find function */
 public final static int SQLE_COULD_NOT_FIND_FUNCTION = -621;
 /** Corrupted page found during reading which might be resolved by retrying. */
 public final static int SQLE_CORRUPT_PAGE_READ_RETRY = 143;
 /** Function not implemented */
 public final static int SQLE_NOT_IMPLEMENTED = -134;
 /** Compression error */
 public final static int SQLE_COMPRESSION_ERROR = -959;
 /** Decompression error */
 public final static int SQLE_DECOMPRESSION_ERROR = -960;
 /** Decryption error */
 public final static int SQLE_DECRYPT_ERROR = -851;
 /** Feature not enabled */
 public final static int SQLE_FEATURE_NOT_ENABLED = -1092;
 /**
  * Maximum number of blob references exceeded.
  */
 public final static int SQLE_TOO_MANY_BLOB_REFS = -1107;
 /** Database not created */
 public final static int SQLE_DATABASE_NOT_CREATED = -645;
 /** Unable to start database */
 public final static int SQLE_UNABLE_TO_START_DATABASE = -82;
 /** Unable to start database, its version is newer */
 public final static int SQLE_UNABLE_TO_START_DATABASE_VER_NEWER = -934;
 /** Starting or stopping the database is denied */
 public final static int SQLE_START_STOP_DATABASE_DENIED = -75;
 /** Insufficient permissions to perform request */
 public final static int SQLE_PERMISSION_DENIED = -121;
 /** Unrecognized option in the options file or connection parameter. */
 public final static int SQLE_UNRECOGNIZED_OPTION = -1002;
 /** Invalid option given */
 public final static int SQLE_INVALID_OPTION = -200;
 /** Resource governor exceeded */
 public final static int SQLE_RESOURCE_GOVERNOR_EXCEEDED = -685;

 /*                        */
 /* Database and connection errors   */
 /*                        */
 /** Name is not unique */
 public final static int SQLE_NAME_NOT_UNIQUE = -110;
 /** Table not found */
 public final static int SQLE_TABLE_NOT_FOUND = -141;
 /** Column name not found */
 public final static int SQLE_COLUMN_NOT_FOUND = -143;
 /** Foreign key name not found */
 public final static int SQLE_FOREIGN_KEY_NAME_NOT_FOUND = -145;
 /** Index not found */
 public final static int SQLE_INDEX_NOT_FOUND = -183;
 /** Unknown userid */
 public final static int SQLE_UNKNOWN_USERID = -140;
 /** Too many users or groups */
 public final static int SQLE_TOO_MANY_USERS = -1104;
 /** Invalid logon */
 public final static int SQLE_INVALID_LOGON = -103;
 /** Connection not found */
 public final static int SQLE_CONNECTION_NOT_FOUND = -108;
 /** Column must not be NULL */
 public final static int SQLE_COLUMN_CANNOT_BE_NULL = -195;
 /** Table could not be deleted or updated since it is currently in use */
 public final static int SQLE_TABLE_IN_USE = -214;
 /** Row or table is locked */
 public final static int SQLE_LOCKED = -210;
 /** Wrong number of parameters */
 public final static int SQLE_WRONG_PARAMETER_COUNT = -154;
 /** Bad parameter index */
 public final static int SQLE_BAD_PARAM_INDEX = -689;
 /** Column name is ambiguous */
 public final static int SQLE_COLUMN_AMBIGUOUS = -144;
 /** Cursor operation not allowed */
 public final static int SQLE_CURSOROP_NOT_ALLOWED = -187;
 /** Too many cursors */
 public final static int SQLE_TOO_MANY_CURSORS = -1230;
 /** Cursor already open */
 public final static int SQLE_CURSOR_ALREADY_OPEN = -172;
 /** Cursor not open */
 public final static int SQLE_CURSOR_NOT_OPEN = -180;
 /** Cursor not declared */
 public final static int SQLE_CURSOR_NOT_DECLARED = -170;
 /** Cursor is in an invalid state */
 public final static int SQLE_CURSOR_INVALID_STATE = -853;
 /** Duplicate cursor name */
 public final static int SQLE_DUPLICATE_CURSOR_NAME = -683;
 /** Statement error */
 public final static int SQLE_STATEMENT_ERROR = -132;
 /** Row was changed since last read */
 public final static int SQLE_ROW_UPDATED_SINCE_READ = -208;
 /** The remote_id and ml_remote_id of a given ULUUID cannot be changed.*/
 public final static int SQLE_CANNOT_CHANGE_ML_REMOTE_ID = -1118;


 /*                   */
 /* SQL Errors and Warnings */
 /*                   */
 /** Not connected */
 public final static int SQLE_NOT_CONNECTED = -101;
 /** Too many connections */
 public final static int SQLE_TOO_MANY_CONNECTIONS = -102;
 /** Unable to connect to database */
 public final static int SQLE_UNABLE_TO_CONNECT = -105;
 /** Connection already exists */
 public final static int SQLE_CONNECTION_ALREADY_EXISTS = -955;
 /** Invalid parse parameter */
 public final static int SQLE_INVALID_PARSE_PARAMETER = -95;
 /** Syntax error */
 public final static int SQLE_SYNTAX_ERROR = -131;
 /** Identifier is too long */
 public final static int SQLE_IDENTIFIER_TOO_LONG = -250;
 /** Unknown function */
 public final static int SQLE_UNKNOWN_FUNC = -148;
 /** Invalid order by number */
 public final static int SQLE_INVALID_ORDER = -152;
 /** Invalid union */
 public final static int SQLE_INVALID_UNION = -153;
 /** Invalid group by select */
 public final static int SQLE_INVALID_GROUP_SELECT = -149;
 /** Aggregates not allowed */
 public final static int SQLE_AGGREGATES_NOT_ALLOWED = -150;
 /** Subquery expression list not allowed */
 public final static int SQLE_SUBQUERY_SELECT_LIST = -151;
 /** Subquery result is not unique */
 public final static int SQLE_SUBQUERY_RESULT_NOT_UNIQUE = -186;
 /** Ambiguous index name */
 public final static int SQLE_AMBIGUOUS_INDEX_NAME = -678;
 /** Duplicate alias */
 public final static int SQLE_ALIAS_NOT_UNIQUE = -830;
 /** Alias not yet defined */
 public final static int SQLE_ALIAS_NOT_YET_DEFINED = -831;
 /** Invalid primary key value */
 public final static int SQLE_PRIMARY_KEY_VALUE_REF = -198;
 /** Conversion error */
 public final static int SQLE_CONVERSION_ERROR = -157;
 /** Overflow error */
 public final static int SQLE_OVERFLOW_ERROR = -158;
 /** Division by zero */
 public final static int SQLE_DIV_ZERO_ERROR = -628;
 /** Invalid variable */
 public final static int SQLE_VARIABLE_INVALID = -155;
 /** Expression error */
 public final static int SQLE_EXPRESSION_ERROR = -156;
 /** Non updateable column specified in cursor FOR UPDATE */
 public final static int SQLE_NON_UPDATEABLE_COLUMN = -190;
 /** There is no primary key for the table */
 public final static int SQLE_NO_PRIMARY_KEY = -118;
 /** Primary key is not unique */
 public final static int SQLE_PRIMARY_KEY_NOT_UNIQUE = -193;
 /** Index is not unique */
 public final static int SQLE_INDEX_NOT_UNIQUE = -196;
 /** Invalid foreign key */
 public final static int SQLE_INVALID_FOREIGN_KEY = -194;
 /** The definition of the foreign key is invalid */
 public final static int SQLE_INVALID_FOREIGN_KEY_DEF = -113;
 /** Duplicate foreign key */
 public final static int SQLE_DUPLICATE_FOREIGN_KEY = -251;
 /** Invalid statement */
 public final static int SQLE_INVALID_STATEMENT = -130;
 /** Data type not allowed */
 public final static int SQLE_DATATYPE_NOT_ALLOWED = -624;
 /** String right truncation */
 public final static int SQLE_STRING_RIGHT_TRUNCATION = -638;
 /** Invalid descriptor index */
 public final static int SQLE_INVALID_DESCRIPTOR_INDEX = -640;
 /** No current row of cursor */
 public final static int SQLE_NO_CURRENT_ROW = -197;
 /** Only one table can be specified */
 public final static int SQLE_ONLY_ONE_TABLE = -199;
 /** No indicator variable supplied for a NULL */
 public final static int SQLE_NO_INDICATOR = -181;
 /** Error in assignment */
 public final static int SQLE_ERROR_IN_ASSIGNMENT = -641;
 /** Invalid option setting */
 public final static int SQLE_INVALID_OPTION_SETTING = -201;
 /** Invalid option value */
 public final static int SQLE_INVALID_OPTION_VALUE = -1053;
 /** No column name given */
 public final static int SQLE_NO_COLUMN_NAME = -163;
 /** Error during a load table operation. */
 public final static int SQLE_CONVERSION_ERROR_LOAD_TABLE = -162;
 /** Wrong number of columns for insert */
 public final static int SQLE_WRONG_NUM_OF_INSERT_COLS = -207;
 /** Index name is not unique */
 public final static int SQLE_INDEX_NAME_NOT_UNIQUE = -111;
 /** Constraint not found */
 public final static int SQLE_CONSTRAINT_NOT_FOUND = -929;
 /** Statement cannot be executed */
 public final static int SQLE_CANNOT_EXECUTE_STMT = 111;
 /** No tables to synchronize */
 public final static int SQLE_NO_TABLES_TO_SYNCHRONIZE = 150;
 /** Invalid constraint reference */
 public final static int SQLE_INVALID_CONSTRAINT_REF = -937;
 /** A primary key definition exists already */
 public final static int SQLE_EXISTING_PRIMARY_KEY = -112;
 /** Primary key can only be defined once */
 public final static int SQLE_PRIMARY_KEY_TWICE = -126;
 /** Column is in an index */
 public final static int SQLE_COLUMN_IN_INDEX = -127;
 /** Invalid descriptor name */
 public final static int SQLE_INVALID_DESCRIPTOR_NAME = -642;
 /** File or volume not found */
 public final static int SQLE_FILE_VOLUME_NOT_FOUND = -1112;
 /** Invalid SQL identifier */
 public final static int SQLE_INVALID_SQL_IDENTIFIER = -760;
 /** Option setting not supported in the Ultralite runtime environment */
 public final static int SQLE_NOT_SUPPORTED_IN_ULTRALITE = -749;
 /** Column is not indexed */
 public final static int SQLE_COLUMN_NOT_INDEXED = -1101;
 /** Invalid DISTINCT aggregate */
 public final static int SQLE_INVALID_DISTINCT_AGGREGATE = -863;
 /** No matching select item */
 public final static int SQLE_NO_MATCHING_SELECT_ITEM = -812;
 /** Cursor is not updateable */
 public final static int SQLE_NON_UPDATEABLE_CURSOR = -813;
 /** Too many aggregate column */
 public final static int SQLE_MULTIPLE_AGGREGATE_COLUMNS = -861;
 /** Large object column cannot be streamed */
 public final static int SQLE_COLUMN_NOT_STREAMABLE = -1100;
 /** Too many temporary tables */
 public final static int SQLE_TOO_MANY_TEMP_TABLES = -817;
 /** Too many result sets */
 public final static int SQLE_TOO_MANY_RESULT_SETS = -873;
 /** Invalid parameter */
 public final static int SQLE_INVALID_PARAMETER = -735;

 /* */
 /* User-Defined Schema Upgrade Error */
 /* */
 /** The schema upgrade cannot be done on this connection for this operation. */
 public final static int SQLE_SCHEMA_UPGRADE_NOT_ALLOWED = -953;

 /* */
 /* Synchronization Errors and Warnings */
 /* */
 /** Error during data upload */
 public final static int SQLE_UPLOAD_FAILED_AT_SERVER = -794;
  /** Publication not found */
 public final static int SQLE_PUBLICATION_NOT_FOUND = -280;
  /** Table has publications */
 public final static int SQLE_TABLE_HAS_PUBLICATIONS = -281;
  /** Duplicate row found in download */
 public final static int SQLE_DUPLICATE_ROW_FOUND_IN_DOWNLOAD = 145;
  /** Partial download not found */
 public final static int SQLE_PARTIAL_DOWNLOAD_NOT_FOUND = -1103;
  /** Download restart failed */
 public final static int SQLE_DOWNLOAD_RESTART_FAILED = -1102;
  /** Download conflict */
 public final static int SQLE_DOWNLOAD_CONFLICT = -839;
  /** Another synchronization is already in progress. */
 public final static int SQLE_SYNCHRONIZATION_IN_PROGRESS = -1272;
  /** The table is already included in the publication. */
 public final static int SQLE_TABLE_ALREADY_INCLUDED = -822;
  /** Synchronization error at the server */
 public final static int SQLE_SERVER_SYNCHRONIZATION_ERROR = -857;
  /** Mirror file requires checksums */
 public final static int SQLE_MIRROR_FILE_REQUIRES_CHECKSUMS = 144;
  /** Table must be synchronized in a publication */
 public final static int SQLE_TABLE_MUST_SYNCHRONIZE_IN_PUB = -1328;
  /** Synchronization status unknown */
 public final static int SQLE_SYNC_STATUS_UNKNOWN = -952;
  /** Publication predicate ignored */
 public final static int SQLE_PUBLICATION_PREDICATE_IGNORED = 138;
  /** User name already exists */
 public final static int SQLE_USER_ALREADY_EXISTS = -1198;
 /** Synchronization info is invalid */
 public final static int SQLE_SYNC_INFO_INVALID = -956;
 /** Synchronization info is required */
 public final static int SQLE_SYNC_INFO_REQUIRED = -1111;
 /* Synchronization is not reentrant */
 public final static int SQLE_SYNC_NOT_REENTRANT = -1110;
 /** Corrupted index */
 public final static int SQLE_CORRUPT_ULTRALITE_INDEX = -1185;
 /** Corrupted database file */
 public final static int SQLE_CORRUPT_ULTRALITE_DATABASE = -1186;
 /** Too many publications specified */
 public final static int SQLE_TOO_MANY_PUBLICATIONS = -1106;

 // Synchronization Profile Errors
 /** Synchronization profile not found */
 public final static int SQLE_SYNC_PROFILE_NOT_FOUND = -1217;
 /** Synchronization profile already exists */
 public final static int SQLE_SYNC_PROFILE_ALREADY_EXISTS = -1223;
 /** Synchronization profile contains invalid parameters */
 public final static int SQLE_SYNC_PROFILE_INVALID = -1224;



 /*                   */
 /* Validation Errors and Warnings */
 /*                   */
 /** Row deleted to maintain referential integrity */
 public final static int SQLE_ROW_DELETED_TO_MAINTAIN_REFERENTIAL_INTEGRITY = 137;
 /** Invalid download value */
 public final static int SQLE_INVALID_DOWNLOAD_VALUE = -1382;
 /**
  * The sign tells an error from a warning with the same meaning, for example
  * SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND (-1263) and its _WARN twin (148).
  */
 public final static int SQLE_SLERR_NO_XFORM_DEF = -1444;

 /*                       */
 /* Encryption Errors and Warnings */
 /*                       */
 /** A keyless connection cannot work with an encrypted database */
 public final static int SQLE_KEYLESS_ENCRYPTION = -1109;
 /** Error initializing underlying encryption */
 public final static int SQLE_ENCRYPTION_INITIALIZATION_FAILED = -984;
 /** Mirror file mismatch */
 public final static int SQLE_MIRROR_FILE_MISMATCH = -1138;
 /** Bad encryption key */
 public final static int SQLE_BAD_ENCRYPTION_KEY = -840;
 /** Encryption not enabled (warning) */
 public final static int SQLE_ENCRYPTION_NOT_ENABLED_WARNING = 140;
 /** Encryption not enabled */
 public final static int SQLE_ENCRYPTION_NOT_ENABLED = -1143;

 /*                   */
 /* MobiLink Authentication Errors */
 /*                   */
 /** MobiLink authentication failed */
 public final static int SQLE_MOBILINK_AUTHENTICATION_FAILED = -1497;

 /*                  */
 /* MobiLink Communication Errors  */
 /*                  */
 /** Generic MobiLink Communications Error  */
 public final static int SQLE_MOBILINK_COMMUNICATIONS_ERROR = -1305;
 /** MobiLink unknown protocol property */
 public final static int SQLE_UNKNOWN_PROPERTY = -1498;

 /*                  */
 /* Collation Errors   */
 /*                  */
 /** Error creating collation due to unknown collation. */
 public final static int SQLE_UNKNOWN_COLLATION = -1506;

 /*                  */
 /* Deployment and Device Errors   */
 /*                  */
 /** Invalid UltraLite deploy file */
 public final static int SQLE_ULTRALITE_DEPLOY_FILE_INVALID = -1625;
 /** Incorrect volume id */
 public final static int SQLE_INCORRECT_VOLUME_ID = -975;
 /** Device I/O failed */
 public final static int SQLE_DEVICE_IO_FAILED = -974;

 /*                   */
 /* Event Notification Errors */
 /*                   */
 /** event object already exists */
 public final static int SQLE_EVENT_OBJECT_ALREADY_EXISTS = -1265;
 /** The event object does not exist */
 public final static int SQLE_EVENT_NOT_FOUND = -771;
 /** An invalid object name was specified*/
 public final static int SQLE_INVALID_EVENT_OBJECT_NAME = -1264;
 /** Event notification queue name was not found. */
 public final static int SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND = -1263;
 /** Event notification queue name was not found. */
 public final static int SQLE_EVENT_NOTIFICATION_QUEUE_NOT_FOUND_WARN = 148;
 /** A timeout occurred waiting for an event. */
 public final static int SQLE_EVENT_NOTIFICATION_QUEUE_TIMEOUT = -1266;
 /** the number of notifications has exceeded max queue size*/
 public final static int SQLE_EVENT_NOTIFICATION_QUEUE_FULL = 146;
 /** the notification queue for the event has overflowed*/
 public final static int SQLE_EVENT_NOTIFICATIONS_LOST = 147;
 /** A required parameter was not found*/
 public final static int SQLE_EVENT_PARAMETER_NOT_FOUND = -1267;

 /* Size and script errors */
 /** The max row capacity exceeded. */
 public final static int SQLE_MAX_ROW_SIZE_EXCEEDED = -1132;
 /** The row is too large. */
 public final static int SQLE_ROW_EXCEEDS_PAGE_SIZE = -1117;
 /** Parameter can not be null*/
 public final static int SQLE_PARAMETER_CANNOT_BE_NULL = -1277;
 /** The max string length exceeded. */
 public final static int SQLE_MAX_STRING_LENGTH_EXCEEDED = -1313;
 /** No delimiter found in the script */
 public final static int SQLE_SCRIPT_MISSING_DELIMITER = -1315;
 /** Error in the LOAD TABLE data file */
 public final static int SQLE_LOAD_TABLE_DATA_FILE_ERROR = -1496;
 /**
  * These are compile-time constants, copied into each class that reads them. A changed value takes
  * effect only after those classes are recompiled.
  */
 public final static int SQLE_SLERR_CREATE_INDEX_UNIQUE  = -1453;
 /**
  * This is a separate number from SQLE_MEMORY_ERROR (-309) and SQLE_DYNAMIC_MEMORY_EXHAUSTED
  * (-78), so a test for any out-of-memory code must name each constant.
  */
 public final static int SQLE_CLIENT_OUT_OF_MEMORY = -876;

 public static final int SQLE_SLERR_SRID_UNKNOWN = -1409;	//Unknown spatial reference ID
 public static final int SQLE_INVALID_INDEX_TYPE = -650;	// Invalid index type
 public static final int SQLE_DROP_DATABASE_FAILED = -651;	// Drop database failed
 public static final int SQLE_PAGE_SIZE_INVALID = -644;	// Invalid page size

}
