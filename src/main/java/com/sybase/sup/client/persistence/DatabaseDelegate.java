/*
 * Abstract base for one generated local database: it holds the package names, entity metadata,
 * connection profile and data source, and keeps a registry of per-entity delegates. Schema SQL
 * (tables, original-state tables, indexes, publications, a version table and a client-only storage
 * table) is built from that metadata, and the database is created on the first connection request
 * if it is missing. Every connection comes from a lazily built read/write lock manager, so each
 * acquireDBReadConnection or acquireDBWriteConnection must be paired with one releaseDBConnection.
 * init must run before almost any other call, because checkIfInitialized rejects use before it.
 * Subclasses supply synchronization, subscription, login and the dialect-specific parts of table
 * creation.
 */
package com.sybase.sup.client.persistence;

import android.util.Log;

import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.DatabaseInfo;
import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.SQLCode;
import com.welredex.ultralitejni12.ULjException;
import com.sybase.afx.DatabaseBase;
import com.sybase.afx.ulj.ConnectionProvider;
import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.DataSourceInfo;
import com.sybase.afx.ulj.DynamicQuery;
import com.sybase.afx.ulj.SqlTrace;
import com.sybase.afx.util.BinaryUtil;
import com.sybase.afx.util.ConcurrentReadWriteLock;
import com.sybase.afx.util.DataEncryption;
import com.sybase.afx.util.DataEncryptionException;
import com.sybase.afx.util.DateTimeUtil;
import com.sybase.afx.util.MultipleReadWriteLock;
import com.sybase.afx.util.ReadWriteLock;
import com.sybase.afx.util.Utils;
import com.sybase.collections.GenericList;
import com.sybase.collections.ObjectList;
import com.sybase.collections.StringList;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.persistence.AbstractEntity;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.AbstractLogger;
import com.sybase.persistence.AttributeTest;
import com.sybase.persistence.CallbackHandler;
import com.sybase.persistence.ChangeLog;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.DefaultCallbackHandler;
import com.sybase.persistence.LocalTransaction;
import com.sybase.persistence.LogRecord;
import com.sybase.persistence.Logger;
import com.sybase.persistence.LoginRequiredException;
import com.sybase.persistence.ManagedStatement;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.Query;
import com.sybase.persistence.QueryResultSet;
import com.sybase.persistence.SyncStatusListener;
import com.sybase.persistence.SynchronizationGroup;
import com.sybase.persistence.SynchronizationRequest;
import com.sybase.persistence.UpgradeUtil;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.EntityMetaDataEx;
import com.sybase.reflection.IndexMetaData;
import com.sybase.sup.client.mbs.QueueConnection;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses provide synchronization, subscription, login and the table-constraint and publication
 * SQL; the shared monitor of each instance serializes database creation, table repair,
 * pending-operation submission and offline login.
 */
public abstract class DatabaseDelegate extends ClassDelegate
{
    /** SQL to create the schema version table */
    public static final String CREATE_VERSION_TABLE = "create table \"schema_version\"(\"version\" integer, primary key(\"version\"))";
    /**
     * A prefix only; getInsertSchemaVersionStatement appends the parenthesized value list.
     */
    private static final String INSERT_VERSION_TABLE = "insert into \"schema_version\" (\"version\") values ";
    protected String packagePrefix;
    protected String fullPackageName;
    /**
     * Used for existence checks, creation and the connection provider; generateEncryptionKey
     * clears its configuration after installing a new key.
     */
    protected DataSourceInfo DSI;
    private ConnectionProfile profile;
    protected DatabaseMetaData metadata;
    /**
     * Keys are lower-cased entity names, and addDelegate also stores each delegate under its name
     * plus '*'. Lookups must lower-case their key as well, or they will miss.
     */
    protected Map<String, ClassDelegate> delegateMap = new HashMap<String, ClassDelegate>();
    /**
     * Holds each delegate once, in registration order. That order decides the order of the create
     * statements, the deletes in cleanAllData and the checks in createNonexistentTables.
     */
    protected List<ClassDelegate> delegateList = new ArrayList<ClassDelegate>();
    private CallbackHandler handler = new DefaultCallbackHandler(this);
    protected Object mSynchronizeLock = new Object();
    protected Object mDeleteDatabaseLock = new Object();
    /**
     * Volatile so the double-checked creation in getLockManager publishes a fully built lock to
     * other threads.
     */
    protected volatile ReadWriteLock lockManager;
    private AbstractPersonalizationParameters personalizationParameters;
    /**
     * Set only at the end of init; checkIfInitialized throws while it is false.
     */
    private boolean initialized;
    protected boolean serviceStarted = false;
    /**
     * True once this instance has created the database or seen that it exists. It short-circuits
     * createDatabase and the existence check in the acquire methods.
     */
    protected boolean databaseCreated;
    private ServerPersonalizationDelegate spDelegate;
    /**
     * The flag is set before UpgradeUtil.upgradeSchema runs, so the upgrade is attempted at most
     * once per instance, and an acquire made from inside the upgrade does not start it again.
     */
    private volatile boolean _isSchemaUpdateChecked;
    protected volatile QueueConnection _queueConnection;
    protected String appName;
    private LocalStorage localStorage;

    /**
     * Stays -1 until setProtocolVersion is called.
     */
    protected int _protocolVersion = -1;

    /**
     * Log records are real entities created through the "LogRecordImpl" delegate, so logging only
     * works after init and after that delegate has been registered.
     */
    private Logger _logger = new AbstractLogger()
    {
        @Override
        public LogRecord newLogRecord(int level, String message)
        {
            // Each new record is saved right away, stamped with the current UTC time.
            LogRecord log = this.createRealLogRecord();
            log.setLevel(level);
            log.setMessage(message);
            log.setTimestamp(DateTimeUtil.currentUTCTime());
            log.save();
            return log;
        }

        @Override
        protected LogRecord createRealLogRecord()
        {
            // getEntityDelegate lower-cases the name, so the lookup does not depend on case.
            return (LogRecord) DatabaseDelegate.this.getEntityDelegate("LogRecordImpl").newEntity();
        }
    };

    /**
     * Stays null until setInitialSyncProfile stores a profile.
     */
    protected ConnectionProfile _initialSyncProfile = null;

    /**
     * Initializes the Database Instance.
     * 
     * @param packageName
     *            full package name.
     * @param packagePrefix
     *            package prefix (a shortened package name).
     * @param metadata
     *            database metadata.
     * @param profile
     *            the connection profile.
     * @param DSI
     *            the ULJ datasource info.
     */
    public void init(final String packageName, final String packagePrefix, final DatabaseMetaData metadata, final ConnectionProfile profile, final DataSourceInfo DSI)
    {
        this.fullPackageName = packageName;
        this.packagePrefix = packagePrefix;
        this.metadata = metadata;
        this.profile = profile;
        this.DSI = DSI;
        // The profile's "appName" wins; the name from Utils is only a fallback when the profile
        // has none.
        this.appName = profile.getString("appName");
        if (this.appName == null)
        {
            this.appName = Utils.getApplicationName();
        }
        // The package name is written into the same profile object this instance keeps, so
        // anything that reads the profile later sees it.
        profile.setProperty("packageName", packageName);
        // LocalStorage receives this delegate and backs the replay counters kept near the end of
        // this class.
        this.localStorage = new LocalStorage(this);
        // Set before startDatabaseService, so calls guarded by checkIfInitialized succeed while
        // the service is starting.
        this.initialized = true;

        startDatabaseService();
    }

    /**
     * Sets protocol version
     * 
     * @param pv
     *            protocol version
     */
    public void setProtocolVersion(int pv)
    {
        _protocolVersion = pv;
    }

    /**
     * @return the serverPersonalizationDelegate
     */
    ServerPersonalizationDelegate getServerPersonalizationDelegate()
    {
        return this.spDelegate;
    }

    /**
     * @param delegate
     *            the serverPersonalizationDelegate to set
     */
    void setServerPersonalizationDelegate(final ServerPersonalizationDelegate delegate)
    {
        this.spDelegate = delegate;
    }

    /**
     * Creates the underlying database from the <code>DSI</code> if it does not
     * exist yet and runs all create statements on it. If the operation
     * failed, it will throw PersistenceException with the ULjException as the
     * wrapped exception.
     * 
     * @return true if the created database is new.
     */
    public boolean createDatabase()
    {
        // The whole check-and-create sequence runs under this instance's monitor, the same one
        // databaseExists uses, so two threads cannot both create the file.
        this.checkIfInitialized();
        boolean result = false;
        synchronized (this)
        {
            if (this.databaseCreated)
            {
                // Returns false when creation already happened or existence was already seen, even
                // though the database is present.
                return false;
            }

            // If the database already exists, nothing is executed; databaseCreated is still set
            // below and the method returns false.
            if (!DatabaseBase.databaseExists(this.DSI))
            {
                result = true;
                ConnectionWrapper conn = null;
                try
                {
                    // The connection comes straight from ConnectionUtil, not from the lock
                    // manager, so no read or write lock is involved and none is released.
                    conn = ConnectionUtil.createDatabase(this.DSI);
                    Connection uljConn = (Connection) conn.getConnection();
                    // Statements run in the order constructCreateStatements builds them: each
                    // table with its indexes, then publications, the version table and its first
                    // row, then the local storage table.
                    for (String sql : this.constructCreateStatements())
                    {
                        PreparedStatement ps = null;
                        if (SqlTrace.getEnabled(profile))
                        {
                            SqlTrace.log(profile, sql);
                        }
                        try
                        {
                            ps = uljConn.prepareStatement(sql);
                            // The boolean from execute is only traced and never checked; failure
                            // shows up only as a ULjException.
                            final boolean success = ps.execute();
                            if (SqlTrace.getEnabled(profile))
                            {
                                SqlTrace.log(profile, "create: " + success);
                            }
                        }
                        finally
                        {
                            if (ps != null)
                            {
                                ps.close();
                            }
                        }
                    }
                }
                catch (ULjException ulje)
                {
                    // On failure databaseCreated stays false, so a later call goes through the
                    // existence check again.
                    throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, ulje);
                }
                finally
                {
                    if (conn != null)
                    {
                        conn.close();
                    }
                }
            }

            this.databaseCreated = true;
        }
        return result;
    }

    /**
     * Only LocalEntityDelegate instances add tables. An entity with a "pending" attribute gets a
     * second, original-state table with the same columns and indexes.
     */
    protected StringList constructCreateStatements()
    {
        StringList statements = new StringList();
        boolean hasPending, synchronizeDownload;

        for (ClassDelegate classDelegate : this.delegateList)
        {
            if (classDelegate instanceof LocalEntityDelegate)
            {
                LocalEntityDelegate entityDelegate = (LocalEntityDelegate) classDelegate;
                EntityMetaData emd = (EntityMetaData) entityDelegate.getClassMetaData();
                String tableName = emd.getTable();
                // hasPending decides whether the original-state table is created. It is also the
                // synchronizeDownload argument passed for the main table.
                hasPending = (emd.tryGetAttribute("pending") != null) ? true : false;
                createTable(statements, emd, tableName, hasPending);
                synchronizeDownload = true;

                // System entities, as classified by isSystemEntity, get false for their
                // original-state table's synchronizeDownload flag.
                if (isSystemEntity(emd))
                {
                    synchronizeDownload = false;
                }

                if (hasPending)
                {
                    // The original-state table name is derived from the quoted table name; for
                    // example "\"Order\"" becomes "\"Order_os\"".
                    createTable(
                            statements,
                            emd,
                            getOriginalStateTableName(tableName),
                            synchronizeDownload);
                }
            }
        }

        // A null or empty list from the subclass adds nothing.
        StringList createPublications = this.getCreatePublicationStatement();
        if (createPublications != null && createPublications.size() > 0)
        {
            statements.addAll(createPublications);
        }

        // The version table starts with a single row for version 1.
        statements.add(CREATE_VERSION_TABLE);
        statements.add(getInsertSchemaVersionStatement(1));

        // This client-only table holds name/value pairs for LocalStorage, with var_name as the
        // key. It is built here directly rather than through createTable and gets no indexes.
        String table = "co_localstorage";
        final StringBuffer sql = new StringBuffer(512);
        sql.append("create table  \"").append(table).append("\"");
        sql.append(" ( ");
        sql.append("\"var_value\" varchar(128) null").append(" , ");
        sql.append("\"var_name\" varchar(32) null").append(" , ");
        sql.append("primary key");
        sql.append('(').append("\"var_name\"").append(')');
        sql.append(", synchronize off");
        sql.append(")");
        statements.add(sql.toString());

        return statements;
    }

    /**
     * For version 2 the result is the insert prefix followed by "(2)".
     */
    public static String getInsertSchemaVersionStatement(final int version)
    {
        return INSERT_VERSION_TABLE + '(' + version + ')';
    }

    /**
     * Expects a table name that ends in a closing double quote: the last character is dropped and
     * _os" is appended. A one-character name gives just the suffix, and an empty name throws
     * StringIndexOutOfBoundsException.
     */
    protected String getOriginalStateTableName(final String tableName)
    {
        return tableName.substring(0, tableName.length() - 1) + "_os\"";
    }

    protected void createTable(
            final StringList statements,
            final EntityMetaData emd,
            final String tableName,
            final boolean synchronizeDownload)
    {
        final StringBuffer createTableSql = new StringBuffer(512);
        // The table name is inserted as given, so callers pass it already quoted.
        createTableSql.append("create table ").append(tableName).append('(');

        List<AttributeMetaData> attrList = emd.getAttributes();
        int columnCount = attrList.size();

        for (int colIdx = 0; colIdx < columnCount; ++colIdx)
        {
            AttributeMetaData amd = attrList.get(colIdx);
            // Only persistent attributes become columns, all nullable. Each column is followed by
            // a comma, so the comma after the last one is the separator before the primary key
            // clause.
            if (amd.isPersistent())
            {
                createTableSql.append(amd.getColumn()).append(" ");
                createTableSql.append(amd.getColumnType()).append(" null ");
                createTableSql.append(",");
            }
        }
        // The key is made of the key attributes and, if present, the pending column. So the same
        // key can appear in two rows that differ only in their pending value.
        createTableSql.append(" primary key (");
        boolean first = true;
        for (AttributeMetaData key : emd.getKeyAttributes())
        {
            if (first)
            {
                first = false; // (omit comma)
            }
            else
            {
                createTableSql.append(","); // separate loop execution with comma
            }
            createTableSql.append(key.getColumn());
        }
        // The pending column comes after a comma, which assumes at least one key attribute was
        // written.
        AttributeMetaData pending = emd.tryGetAttribute("pending");
        if (pending != null)
        {
            createTableSql.append(",");
            createTableSql.append(pending.getColumn());
        }
        createTableSql.append(") ");
        // The subclass appends its clause after the primary key and before the closing
        // parenthesis. clientOnly is true for names starting with a quote followed by "co_".
        createTableSynchronizedConstraint(
                createTableSql,
                synchronizeDownload,
                tableName.startsWith("\"co_"));
        createTableSql.append(")");

        statements.add(createTableSql.toString());

        // Indexes are added after the table statement so they run once the table exists. An
        // original-state table gets the same indexes, named after its own table.
        this.createIndexStatement(statements, tableName, emd);
    }

    /**
     * Index names take the quoted table name without its closing quote, then "_", the index name
     * and a closing quote. For example, table "\"Cust\"" with index byName gives: create index
     * "Cust_byName" on "Cust" (columns).
     */
    private void createIndexStatement(
            final StringList statements,
            final String tableName,
            final EntityMetaData emd)
    {
        boolean first;

        for (IndexMetaData index : emd.getIndice())
        {
            first = true;
            StringBuilder createIndex = new StringBuilder();
            // Columns are listed in the order the index metadata gives them, separated by commas.
            createIndex.append(index.getUnique() ? "create unique index " : "create index ");
            createIndex.append(tableName.substring(0, tableName.length() - 1));
            createIndex.append("_");
            createIndex.append(index.getName());
            createIndex.append("\" on ");
            createIndex.append(tableName);
            createIndex.append(" (");

            for (AttributeMetaData amd : index.getAttributes())
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    createIndex.append(",");
                }
                createIndex.append(amd.getColumn());
            }
            createIndex.append(" )");
            statements.add(createIndex.toString());
        }
    }

    public void createIndex(final EntityMetaData entity, final IndexMetaData index)
    {
        // Builds the same statement as createIndexStatement but runs it immediately, and only
        // against the entity's main table, not an original-state table.
        boolean first = true;
        StringBuilder createIndex = new StringBuilder();

        if (index.getUnique())
        {
            createIndex.append("create unique index ");
        }
        else
        {
            createIndex.append("create index ");
        }

        createIndex.append(entity.getTable().substring(0, entity.getTable().length() - 1));
        createIndex.append("_");
        createIndex.append(index.getName());
        createIndex.append("\" on ");
        createIndex.append(entity.getTable());
        createIndex.append(" (");

        for (AttributeMetaData amd : index.getAttributes())
        {
            if (first)
            {
                first = false;
            }
            else
            {
                createIndex.append(",");
            }
            createIndex.append(amd.getColumn());
        }
        createIndex.append(")");

        ConnectionWrapper cw = null;
        ManagedStatement statement = null;

        try
        {
            cw = this.acquireDBWriteConnection();
            if (SqlTrace.getEnabled(this.profile))
            {
                SqlTrace.log(this.profile, createIndex.toString());
            }
            statement = ManagedStatement.prepare(cw, createIndex.toString());
            statement.execute();
            // The index is added to the metadata only after execute returns without throwing.
            entity.getIndice().add(index);

            if (SqlTrace.getEnabled(this.profile))
            {
                SqlTrace.log(this.profile, "create Index success");
            }
        }
        finally
        {
            if (statement != null)
            {
                statement.close();
            }
            if (cw != null)
            {
                // The lock is released only when acquireDBWriteConnection returned a wrapper.
                this.releaseDBConnection();
            }
        }
    }

    public void dropIndex(final EntityMetaData entity, final String name)
    {
        // Produces: drop index "T"."T_name", where the index name is built the same way as in
        // createIndex.
        StringBuilder dropIndex = new StringBuilder();
        dropIndex.append("drop index ");
        dropIndex.append(entity.getTable());
        dropIndex.append(".");
        dropIndex.append(entity.getTable().substring(0, entity.getTable().length() - 1));
        dropIndex.append("_");
        dropIndex.append(name);
        dropIndex.append("\"");

        ConnectionWrapper cw = null;
        ManagedStatement statement = null;

        try
        {
            cw = this.acquireDBWriteConnection();
            if (SqlTrace.getEnabled(this.profile))
            {
                SqlTrace.log(this.profile, dropIndex.toString());
            }
            statement = ManagedStatement.prepare(cw, dropIndex.toString());
            statement.execute();
            // The metadata entry is removed only after the drop succeeded, using the entity's
            // lookup by name.
            entity.getIndice().remove(entity.getIndex(name));

            if (SqlTrace.getEnabled(this.profile))
            {
                SqlTrace.log(this.profile, "drop Index success");
            }
        }
        finally
        {
            if (statement != null)
            {
                statement.close();
            }
            if (cw != null)
            {
                this.releaseDBConnection();
            }
        }
    }

    public List<IndexMetaData> getIndexes(final EntityMetaData entity)
    {
        return entity.getIndice();
    }

    /**
     * The engine's count of rows waiting for upload is corrected by two counters kept in local
     * storage.
     */
    public boolean isReplayQueueEmpty()
    {
        this.checkIfInitialized();
        long totalUploadRowCount = 0;
        try
        {
            ConnectionWrapper conn = this.acquireDBReadConnection();
            Connection ulConn = (Connection) conn.getConnection();
            // The count is read from the ULj database info on a read-locked connection.
            DatabaseInfo info = ulConn.getDatabaseInfo();
            totalUploadRowCount = info.getNumberRowsToUpload();
        }
        catch (ULjException ex)
        {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    ex.toString(),
                    ex);
        }
        finally
        {
            this.releaseDBConnection();
        }

        // For example, 10 rows to upload, 7 deleted replay rows and 3 non-operation rows give 0,
        // so the queue counts as empty.
        totalUploadRowCount = totalUploadRowCount - this.getDeletedReplayRowCount()
                - this.getNonOperationReplayTableCount();
        return (totalUploadRowCount == 0);
    }

    /**
     * Builds DELETE statements for every local entity table and original-state table, runs them as
     * one batch under the write lock, resets download time, and then resets personalization
     * parameters.
     */
    public void cleanAllData(final boolean keepClientOnly)
    {
        this.checkIfInitialized();
        StringList sqls = new StringList();
        boolean hasPending;
        String pendingTableName;
        String tableName;
        for (ClassDelegate delegate : this.delegateList)
        {
            // Key generator delegates are skipped entirely, so their stored state survives the
            // clean.
            if (!delegate.name.equals("LocalKeyGenerator")
                    && !delegate.name.equals("KeyGenerator"))
            {
                // Sync parameter delegates are reset only on a full clean.
                if (!keepClientOnly && delegate instanceof SyncParamEntityDelegate)
                {
                    SyncParamEntityDelegate entityDelegate = (SyncParamEntityDelegate) delegate;
                    entityDelegate.reset();
                }
                if (delegate instanceof LocalEntityDelegate)
                {
                    EntityMetaData emd = (EntityMetaData) delegate.getClassMetaData();

                    hasPending = (emd.tryGetAttribute("pending") != null) ? true : false;
                    tableName = emd.getTable();
                    pendingTableName = this.getOriginalStateTableName(tableName);

                    // Client-only tables (quote followed by "co_") are emptied only when
                    // keepClientOnly is false; all other tables are always emptied.
                    if (tableName.startsWith("\"co_"))
                    {
                        if (!keepClientOnly)
                        {
                            sqls.add("DELETE FROM " + tableName);
                            if (hasPending)
                            {
                                sqls.add("DELETE FROM " + pendingTableName);
                            }
                        }
                    }
                    else
                    {
                        sqls.add("DELETE FROM " + tableName);
                        if (hasPending)
                        {
                            sqls.add("DELETE FROM " + pendingTableName);
                        }
                    }
                }
            }
        }

        ConnectionWrapper conn = null;
        try
        {
            conn = this.acquireDBWriteConnection();
            // The deletes and resetDownloadTime share one write-locked connection, so no reader
            // sees emptied tables with an old download time.
            DatabaseBase.executeBatchSQLs(conn, sqls);

            // for subscription, the download time must be reset
            this.resetDownloadTime(conn);
        }
        finally
        {
            // Release happens only if the acquire returned a connection.
            if (conn != null)
            {
                this.releaseDBConnection();
            }
        }

        // getPersonalizationParameters creates and loads the parameters when none are cached, so
        // this line can touch storage.
        if (this.getPersonalizationParameters() != null)
        {
            this.getPersonalizationParameters().reset();
        }
    }

    /**
     * Release the lock obtained in a previous call to
     * {@link #acquireDBReadConnection()} or {@link #acquireDBWriteConnection()}
     */
    public void releaseDBConnection()
    {
        // The lock manager releases whichever read or write lock the calling thread holds; call
        // this exactly once per acquire.
        this.checkIfInitialized();
        this.getLockManager().releaseLock();
    }

    public void closeConnection()
    {
        this.checkIfInitialized();
        // The subclass decides what closing means.
        this.closeDBConnection();
    }

    public void openConnection()
    {
        this.checkIfInitialized();
        // An acquire followed by a release. It triggers the one-time schema upgrade and database
        // creation, and makes the lock manager open a connection, without keeping a lock.
        this.acquireDBReadConnection();
        this.releaseDBConnection();
    }

    /**
     * Acquire a read lock and obtain a ConnectionWrapper object. Make sure to
     * call {@link #releaseDBConnection()} once done!
     * 
     * @return {@link ConnectionWrapper}
     */
    public ConnectionWrapper acquireDBReadConnection()
    {
        this.checkIfInitialized();
        // The first acquire on either path runs the schema upgrade before the database may be
        // created.
        if (!this._isSchemaUpdateChecked)
        {
            this._isSchemaUpdateChecked = true;
            UpgradeUtil.upgradeSchema(this);
        }
        // databaseCreated avoids repeating the file check on later calls; databaseExists sets it
        // as a side effect.
        if (!this.databaseCreated && !this.databaseExists())
        {
            this.createDatabase();
        }
        // The lock manager returns the wrapper as an Object, so it is cast here.
        return (ConnectionWrapper) this.getLockManager().acquireReadLock();
    }

    /**
     * Acquire a write lock and obtain a ConnectionWrapper object. Make sure to
     * call {@link #releaseDBConnection()} once done!
     * 
     * @return {@link ConnectionWrapper}
     */
    public ConnectionWrapper acquireDBWriteConnection()
    {
        // Same sequence as the read path, but ends in an exclusive write lock.
        this.checkIfInitialized();
        if (!this._isSchemaUpdateChecked)
        {
            this._isSchemaUpdateChecked = true;
            UpgradeUtil.upgradeSchema(this);
        }
        if (!this.databaseCreated && !this.databaseExists())
        {
            this.createDatabase();
        }
        return (ConnectionWrapper) this.getLockManager().acquireWriteLock();
    }

    public QueryResultSet executeQuery(final Query query)
    {
        String intervalName = null;
        if (PerformanceAgentServiceImpl.isEnabled)
        {
            // The interval name contains the query's toString, so each distinct query is timed
            // separately.
            intervalName = "DatabaseClass.executeQuery(" + query.toString() + ")";
            PerformanceAgentServiceImpl.getInstance().startInterval(intervalName, PerformanceAgentServiceImpl.PersistenceRead);
        }
        this.checkIfInitialized();
        ConnectionWrapper conn = null;
        try
        {
            conn = this.acquireDBReadConnection();
            // The query runs against this database's metadata on a read-locked connection.
            return new DynamicQuery().executeQueryEx(conn, this.getMetaData(), query);
        }
        catch (ULjException e)
        {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    e.toString(),
                    e);
        }
        finally
        {
            // The read lock is released before the caller uses the result set.
            if (conn != null)
                this.releaseDBConnection();
            if (PerformanceAgentServiceImpl.isEnabled)
                PerformanceAgentServiceImpl.getInstance().stopInterval(intervalName);
        }
    }

    /**
     * Returns the singleton ReadWriteLock instance of this delegate, creating
     * it on first use.
     * 
     * @return {@link ReadWriteLock}
     */
    protected ReadWriteLock getLockManager()
    {
        // Double-checked creation: the unsynchronized read avoids locking once the manager exists,
        // and the second check stops two threads from both building one.
        if (this.lockManager == null)
        {
            synchronized (this)
            {
                // The connection provider's pool size comes from the profile's maximum database
                // connections.
                if (this.lockManager == null)
                {
                    // create connection provider with configured max number of
                    // connections
                    ConnectionProvider connProvider = new ConnectionProvider(
                            this.DSI,
                            this.profile.getMaxDbConnections());

                    // Only a non-empty "allowConcurrentWrite" equal to "true", in any letter case,
                    // selects MultipleReadWriteLock; any other value gives
                    // ConcurrentReadWriteLock.
                    boolean allowConcurrentWrite = false;
                    String strValue = this.getConnectionProfile().getProperty(
                            "allowConcurrentWrite");
                    if ((strValue != null) && (strValue.length() > 0))
                    {
                        if (strValue.toLowerCase().equals("true"))
                        {
                            allowConcurrentWrite = true;
                        }
                    }

                    // After either branch, the provider is given a back-reference to the new lock
                    // manager.
                    if (allowConcurrentWrite)
                    {
                        // create lock with connection provider
                        this.lockManager = new MultipleReadWriteLock(connProvider);
                    }
                    else
                    {
                        // create lock with connection provider
                        this.lockManager = new ConcurrentReadWriteLock(connProvider);
                    }

                    // set lock manager on connection provider
                    connProvider.setLockManager(this.lockManager);
                }
            }
        }
        return this.lockManager;
    }

    /**
     * Synchronize in background with the default callback handler.
     */
    public void beginSynchronize()
    {
        // Null groups and null context are passed straight through to the three-argument form.
        this.beginSynchronize(null, null);
    }

    public void beginSynchronize(final GenericList<SynchronizationGroup> sgs, final Object context)
    {
        // Queue-connect retry is off unless a caller uses the three-argument form.
        this.beginSynchronize(sgs, context, false);
    }

    public abstract void beginSynchronize(
            final GenericList<SynchronizationGroup> sgs,
            final Object context,
            final boolean allowRetryQueueConnect);

    /**
     * Submit pending operations in the client for sending to server
     */
    public void submitPendingOperations(final String synchronizationGroup)
    {
        // Runs under this instance's monitor. Creates and updates are submitted per entity as they
        // are found; all other pending changes are held back and submitted together at the end.
        this.checkIfInitialized();
        synchronized (this)
        {
            final List<AbstractEntity> _pendingObjects = new GenericList<AbstractEntity>();
            List<AbstractEntity> _reverseObjects = new GenericList<AbstractEntity>();

            // The entities are visited parent first, so the reversed objects
            // are consumed backwards below.
            for (final EntityMetaData emd : DatabaseDelegateHelper
                    .getEntitiesParentComesFirst(this))
            {
                // The metadata is cast to EntityMetaDataEx so the entity's delegate can be
                // reached.
                EntityMetaDataEx emdx = (EntityMetaDataEx) emd;
                // The entity must have a pending attribute and must not be KeyGenerator. A null
                // synchronizationGroup selects every group.
                if ((emdx.tryGetAttribute("pending") != null)
                        && !emdx.getName().equals("KeyGenerator")
                        && (emdx.getSynchronizationGroup().equals(synchronizationGroup) || synchronizationGroup == null))
                {
                    fillAndCheckPendingObjects(_reverseObjects, emdx.getEntityDelegate().getPendingObjects());
                }
            }

            // For example, with a parent P and child C both deleted, the list holds [P, C] and is
            // submitted as [C, P], so children go first.
            for (int i = _reverseObjects.size() - 1; i >= 0; --i)
            {
                _pendingObjects.add(_reverseObjects.get(i));
            }

            DatabaseBase.submitPendingOperationsList(_pendingObjects);
        }
    }

    /**
     * For each entity whose replay counter differs from its replay-pending value, 'C' and 'U'
     * changes are batched and submitted before this method returns. Any other change code is
     * appended to reverseObjects for the caller to submit later in reverse order.
     */
    static void fillAndCheckPendingObjects(
            final List<AbstractEntity> reverseObjects,
            final List<AbstractEntity> _mboList)
    {
        final ObjectList tmpPendingObjects = new ObjectList();
        for (AbstractEntity mbo : _mboList)
        {
            // Entities whose two replay values are equal are skipped.
            if (mbo.getReplayCounter() != mbo.getReplayPending())
            {
                switch (mbo.getPendingChange())
                {
                    case 'C':
                    case 'U':
                        tmpPendingObjects.add(mbo);
                        break;

                    default:
                        reverseObjects.add(mbo);
                        break;
                }
            }
        }

        // An empty batch is still passed to submitPendingOperationsList.
        DatabaseBase.submitPendingOperationsList(tmpPendingObjects);
    }

    /**
     * Submit pending operations in the client for sending to server
     */
    public abstract void submitPendingOperations();

    public void cancelPendingOperations()
    {
        // Unlike submitPendingOperations, this walks the metadata's entity list, and it skips
        // LogRecordImpl as well as KeyGenerator.
        this.checkIfInitialized();
        synchronized (this)
        {
            for (final EntityMetaData emd : this.metadata.getEntityList())
            {
                EntityMetaDataEx emdx = (EntityMetaDataEx) emd;
                if ((emdx.tryGetAttribute("pending") != null)
                        && !emdx.getName().equals("KeyGenerator")
                        && !emdx.getName().equals("LogRecordImpl"))
                {
                    emdx.getEntityDelegate().cancelPendingOperations();
                }
            }
        }
    }

    public abstract boolean onlineLogin(final String username, final String password);

    public abstract void beginOnlineLogin(final String username, final String password);

    /**
     * Subscribe
     */
    public abstract void subscribe();

    /**
     * Unsubscribe
     */
    public abstract void unsubscribe();

    /**
     * Synchronize.
     */
    public abstract void synchronize();

    /**
     * Synchronize a group
     * 
     * @param synchronizationGroup
     *            Synchronization group name.
     */
    public abstract void synchronize(final String synchronizationGroup);

    /**
     * Synchronize group to get new data by passing a context object
     * 
     * @param synchronizationGroup
     *            Synchronization group name.
     * @param context
     *            Sync context object.
     * @param listener
     *            SyncStatusListener to listen sync status change.
     * 
     */
    public abstract void synchronize(
            final String synchronizationGroup,
            final Object context,
            final SyncStatusListener listener);

    public boolean offlineLogin(final String username, final String password)
    {
        this.checkIfInitialized();
        synchronized (this)
        {
            // The credentials are stored in the sync profile and personalization parameters before
            // the check, so they stay set even when the login returns false.
            this.setSynchronizationProfileAndPersonalizationParameter(
                    username,
                    password);
            EntityDelegate entityDelegate = this.getEntityDelegate("OfflineAuthentication");
            // The username is the lookup key. No stored record means false.
            AbstractLocalEntity offlineAuthentication = entityDelegate.findEntityWithKey(username);
            AttributeMetaData passwordHash = ((EntityMetaData) entityDelegate.getClassMetaData()).tryGetAttribute("passwordHash");
            if (offlineAuthentication != null)
            {
                // The stored int is compared with the password's String.hashCode, the same value
                // saveAuthentication writes.
                int hash = offlineAuthentication.getAttributeInt(passwordHash.getId());
                if (hash == password.hashCode())
                    return true;
            }
            return false;
        }
    }

    protected void setSynchronizationProfileAndPersonalizationParameter(
            final String username,
            final String password)
    {
        // set SynchronizationProfile
        ConnectionProfile syncProfile = this.getSynchronizationProfile();
        // The sync profile is changed in place; getSynchronizationProfile returns the profile's
        // sync profile.
        syncProfile.setUserName(username);
        syncProfile.setPassword(password);

        // set PersonalizationParameters
        AbstractPersonalizationParameters pp = this.getPersonalizationParameters();
        // getPersonalizationParameters may create and load the parameters here;
        // saveUserNamePassword then persists the pair.
        pp.setUsername(username);
        pp.setPassword(password);
        pp.saveUserNamePassword();
    }

    protected void saveAuthentication(final String username, final String password)
    {
        // Inserts or updates the OfflineAuthentication row keyed by username that offlineLogin
        // reads.
        EntityDelegate entityDelegate = this.getEntityDelegate("OfflineAuthentication");
        EntityMetaData emd = (EntityMetaData) entityDelegate.getClassMetaData();
        AttributeMetaData passwordHash = emd.tryGetAttribute("passwordHash");
        AttributeMetaData user = emd.tryGetAttribute("user");
        AbstractLocalEntity offlineAuthentication = entityDelegate.findEntityWithKey(username);
        if (offlineAuthentication == null)
        {
            offlineAuthentication = entityDelegate.newEntity();
        }

        offlineAuthentication.setAttributeString(user.getId(), username);
        // Only the hash is stored. For example, "abc".hashCode() is 96354, and offlineLogin
        // recomputes and compares that value.
        offlineAuthentication.setAttributeInt(passwordHash.getId(), password.hashCode());
        offlineAuthentication.save();
    }

    /**
     * Resume all subscriptions.
     */
    public abstract void resumeSubscription();

    /**
     * Suspend all subscriptions.
     */
    public abstract void suspendSubscription();

    /**
     * Recover all subscriptions.
     */
    public abstract void recover();

    /**
     * Registers the input CallbackHandler as the class level default callback
     * handler for the DatabaseClass.
     * 
     */
    public void registerCallbackHandler(final CallbackHandler handler)
    {
        // A DefaultCallbackHandler is rebound to this delegate. Any other handler, null included,
        // is stored as given.
        if (handler instanceof DefaultCallbackHandler)
        {
            ((DefaultCallbackHandler) handler).setDatabaseDelegate(this);
        }
        this.handler = handler;
    }

    /**
     * Get the callback handler needs to be called
     */
    public CallbackHandler getCallbackHandler()
    {
        // Starts as a DefaultCallbackHandler bound to this delegate.
        return this.handler;
    }

    /**
     * Gets the entity {@link com.sybase.sup.client.persistence.EntityDelegate}
     * instance by the entity name.
     * 
     * @param entityName
     *            name of the entity (not part of any class instance method).
     * @return The {@link com.sybase.sup.client.persistence.EntityDelegate}
     *         instance of that entity.
     */
    public EntityDelegate getEntityDelegate(final String entityName)
    {
        // Returns null for an unknown name. The cast throws ClassCastException if the registered
        // delegate is not an EntityDelegate.
        this.checkIfInitialized();
        return (EntityDelegate) this.delegateMap.get(entityName.toLowerCase());
    }

    /**
     * Returns the {@link com.sybase.persistence.Logger} instance to be used to
     * make log records.
     * 
     * @return logger instance
     */
    public Logger getLogger()
    {
        return this._logger;
    }

    /**
     * Get the protocol version.
     */
    public int getProtocolVersion()
    {
        // Always returns 3 and does not read _protocolVersion.
        return 3;
    }

    /**
     * Gets the schema version.
     */
    public abstract int getSchemaVersion();

    public abstract void deleteDatabase();

    protected void checkIfInitialized()
    {
        // Almost every public entry point calls this first.
        if (!this.initialized)
        {
            // init() has not been called on this delegate yet
            throw new PersistenceException(
                    PersistenceException.DATABASE_DELEGATE_NOT_INITIALIZED,
                    "Database Delegate instance not initialized.");
        }
    }

    /**
     * Begins a transaction scope in this database.
     * 
     * @return {@link LocalTransaction}
     */
    public LocalTransaction beginTransaction()
    {
        // The write lock taken here is not released in this method. The caller still owes a
        // releaseDBConnection.
        this.checkIfInitialized();
        final ConnectionWrapper conn = this.acquireDBWriteConnection();
        String intervalName = null;
        // The timing interval starts after the lock is acquired, so it does not include the wait
        // for the lock.
        if (PerformanceAgentServiceImpl.isEnabled)
        {
            intervalName = "DatabaseClass.beginTransaction()";
            PerformanceAgentServiceImpl.getInstance().startInterval(
                    intervalName,
                    PerformanceAgentServiceImpl.Transaction);
        }
        try
        {
            return conn.beginTransaction();
        }
        finally
        {
            if (PerformanceAgentServiceImpl.isEnabled)
                PerformanceAgentServiceImpl.getInstance().stopInterval(intervalName);
        }
    }

    /**
     * Returns the synchronization profile of the connection profile.
     * 
     * @return synchronization profile {@link com.sybase.persistence.ConnectionProfile}
     */
    protected ConnectionProfile getSynchronizationProfile()
    {
        this.checkIfInitialized();
        // This is a profile nested in the main connection profile.
        return this.profile.getSyncProfile();
    }

    /**
     * Get an SynchronizationGroup instance by given name.
     * 
     * @param name
     *            Synchronization group name.
     * 
     * @return A SynchronizationGroup instance.
     */
    public SynchronizationGroup getSynchronizationGroup(final String name)
    {
        // The group instance is obtained from SynchronizationGroupImpl by name and this delegate.
        return SynchronizationGroupImpl.getInstance(name, this);
    }

    /**
     * Generate a local ID for local entity.
     * 
     * @return locaId key.
     */
    public long generateLocalId()
    {
        this.checkIfInitialized();
        // The key generator instance is chosen by fullPackageName.
        return LocalKeyGenerator.getInstance(this.fullPackageName).generateSurrogateKey();
    }

    /**
     * Generates a new entity ID, this is generally used from ID generating
     * methods called explicitly
     */
    public abstract long generateId();

    /**
     * Gets the database {@link DatabaseMetaData} instance.
     * 
     * @return the {@link DatabaseMetaData} instance for this database.
     */
    public DatabaseMetaData getMetaData()
    {
        return this.metadata;
    }

    /**
     * Gets the global
     * {@link com.sybase.sup.client.persistence.AbstractPersonalizationParameters}
     * instance.
     * 
     * @return the {@link com.sybase.sup.client.persistence.AbstractPersonalizationParameters}
     *         instance
     */
    public AbstractPersonalizationParameters getPersonalizationParameters()
    {
        // Lazily created from the delegate registered as "personalizationparameters" and loaded
        // from storage on first use. This is not synchronized.
        if (this.personalizationParameters == null)
        {
            ClassDelegate delegate = this.delegateMap.get("PersonalizationParameters".toLowerCase());
            this.personalizationParameters = (AbstractPersonalizationParameters) delegate.getClassMetaData().createInstance(
                    null);
            this.personalizationParameters.load();
        }
        return this.personalizationParameters;
    }

    void setPersonalizationParameters(final AbstractPersonalizationParameters param)
    {
        // Replaces the cached instance, so the next getPersonalizationParameters returns it
        // without loading.
        this.personalizationParameters = param;
    }

    void addDelegate(final String entityName, final ClassDelegate delegate)
    {
        // Duplicates are found with List.contains, so a delegate is listed once no matter how many
        // names it is registered under.
        if (!this.delegateList.contains(delegate))
        {
            this.delegateList.add(delegate);
        }
        this.delegateMap.put(entityName.toLowerCase(), delegate);
        // The '*' alias points to the same delegate as the plain name.
        this.delegateMap.put(entityName.toLowerCase() + '*', delegate);
    }

    /**
     * Gets the database prefix.
     * 
     * @return the package prefix.
     */
    public String getPackagePrefix()
    {
        return this.packagePrefix;
    }

    /**
     * gets the full package name.
     * 
     * @return the full package name.
     */
    public String getFullPackageName()
    {
        return this.fullPackageName;
    }

    /**
     * Returns the connection profile.
     * 
     * @return The connection profile.
     */
    @Override
    public ConnectionProfile getConnectionProfile()
    {
        return this.profile;
    }

    String scriptVersion()
    {
        // fullPackageName must contain ':'; without one, indexOf gives -1 and substring throws.
        // For example, "com.acme.app:1.0" becomes "com_acme_app.1_0".
        final int colon = this.fullPackageName.indexOf(':');
        final String pkg = this.fullPackageName.substring(0, colon);
        final String ver = this.fullPackageName.substring(colon + 1, this.fullPackageName.length());
        return pkg.replace('.', '_') + '.'
                + ver.replace('.', '_');
    }

    String getSyncUsername()
    {
        // A missing sync user name raises LoginRequiredException with code 22000 instead of
        // returning null.
        final String user = this.getSynchronizationProfile().getUserName();
        if (user == null)
        {
            throw new LoginRequiredException(22000);
        }
        return user;
    }

    private boolean tableExist(final EntityMetaData entityMetaData,
            final Connection connection)
    {
        // The statement is only prepared, never executed. Preparation alone shows whether the
        // table exists.
        StringBuffer sql = new StringBuffer("select 1 from ").append(entityMetaData.getTable());
        PreparedStatement ps = null;
        try
        {
            ps = connection.prepareStatement(sql.toString());
            if (SqlTrace.getEnabled(this.profile))
            {
                SqlTrace.log(this.profile, "table exist: " + entityMetaData.getTable());
            }
            // A commit follows the successful prepare.
            connection.commit();
        }
        catch (ULjException e)
        {
            // Only the engine's table-not-found code means false; any other error is wrapped and
            // thrown.
            if (e.getErrorCode() == SQLCode.SQLE_TABLE_NOT_FOUND)
            {
                return false;
            }
            else
            {
                throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
            }
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (ULjException e)
                {
                    // a failing close decides the result like a failing prepare
                    if (e.getErrorCode() == SQLCode.SQLE_TABLE_NOT_FOUND)
                    {
                        return false;
                    }
                    throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
                }
            }
        }
        return true;
    }

    /**
     * Create tables which do not exist in local database.
     * 
     * @return List of entities which table do not exist.
     */
    public List<EntityMetaData> createNonexistentTables()
    {
        // Returns null if the database does not exist, an empty list if every table exists, and
        // otherwise the entities whose tables were missing.
        this.checkIfInitialized();
        List<EntityMetaData> nonExistEntity = null;
        synchronized (this)
        {
            if (DatabaseBase.databaseExists(this.DSI))
            {
                try
                {
                    ConnectionWrapper conn = this.acquireDBWriteConnection();
                    Connection uljConn = (Connection) conn.getConnection();

                    nonExistEntity = new ArrayList<EntityMetaData>();

                    List<ClassDelegate> objList = this.delegateList;
                    int sz = objList.size();
                    for (int i = 0; i < sz; i++)
                    {
                        if (objList.get(i) instanceof LocalEntityDelegate)
                        {
                            LocalEntityDelegate entityDelegate = (LocalEntityDelegate) objList.get(i);
                            EntityMetaData emd = (EntityMetaData) entityDelegate.getClassMetaData();
                            // Each local entity's main table is checked on the same write-locked
                            // connection.
                            if (!tableExist(emd, uljConn))
                            {
                                nonExistEntity.add(emd);
                            }
                        }
                    }

                    if (nonExistEntity.size() > 0)
                    {
                        StringList statements = new StringList();
                        for (Iterator<EntityMetaData> it = nonExistEntity.iterator(); it.hasNext();)
                        {
                            EntityMetaData emd = it.next();
                            String tableName = emd.getTable();
                            // Repair builds only main tables and their indexes, with
                            // synchronizeDownload false. No original-state tables or publications
                            // are added.
                            createTable(statements, emd, tableName, false);
                        }

                        for (String sql : statements)
                        {
                            PreparedStatement ps = null;
                            if (SqlTrace.getEnabled(this.profile))
                            {
                                SqlTrace.log(this.profile, sql);
                            }
                            try
                            {
                                ps = uljConn.prepareStatement(sql);
                                final boolean success = ps.execute();
                                if (SqlTrace.getEnabled(this.profile))
                                {
                                    SqlTrace.log(this.profile, "create: " + success);
                                }
                                // Each statement is committed on its own, so tables created before
                                // a failure stay in place.
                                uljConn.commit();
                            }
                            finally
                            {
                                if (ps != null)
                                {
                                    ps.close();
                                }
                            }
                        }
                    }
                }
                catch (ULjException ulje)
                {
                    throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, ulje);
                }
                finally
                {
                    // The write lock is released whenever the database existed, whether or not
                    // table creation failed.
                    this.releaseDBConnection();
                }
            }
        }
        return nonExistEntity;
    }

    /**
     * Checks if the underlying database exists.
     * 
     * @return true if database exists (and is valid).
     */
    public boolean databaseExists()
    {
        this.checkIfInitialized();
        synchronized (this)
        {
            // A positive check is remembered in databaseCreated; a negative one leaves it
            // unchanged.
            boolean exists = DatabaseBase.databaseExists(this.DSI);
            if (exists)
            {
                this.databaseCreated = true;
            }
            return exists;
        }
    }

    protected boolean isSystemEntity(final EntityMetaData emd)
    {
        String entityName = emd.getName();
        // Some names are matched exactly and others by substring. For example, "LocalKeyGenerator"
        // counts as a system entity because it contains "KeyGenerator".
        return entityName.equals("PackageProperties")
                || entityName.equals("SISSubscription")
                || entityName.indexOf("KeyGenerator") != -1
                || entityName.indexOf("Personalization") != -1
                || entityName.indexOf("SynchronizationParameters") != -1
                || entityName.equals("OfflineAuthentication")
                || entityName.indexOf("LogRecordImpl") != -1;
    }

    public void submitLogRecords()
    {
        Query query = new Query();
        // Selects log records whose pending attribute equals "true" and submits each one
        // separately.
        query.setTestCriteria(AttributeTest.equal("pending", "true"));
        EntityDelegate logRecordDelegate = this.getEntityDelegate("LogRecordImpl");
        List records = logRecordDelegate.findWithQuery(query, logRecordDelegate.clazz);
        for (Object record : records)
        {
            ((AbstractEntity) record).submitPending();
        }
    }

    public GenericList<ChangeLog> getChangeLogs(final Query query)
    {
        EntityDelegate changeLogDelegate = this.getEntityDelegate("ChangeLogImpl");
        // The query runs through the ChangeLogImpl delegate, and its rows are copied into a typed
        // GenericList.
        List _list = changeLogDelegate.findWithQuery(query, changeLogDelegate.clazz);
        GenericList<ChangeLog> _logs = new GenericList<ChangeLog>();
        for (int i = 0; i < _list.size(); i++)
            _logs.addThis((ChangeLog) _list.get(i));
        return _logs;
    }

    @Override
    public String toString()
    {
        // Identifies the instance by its full package name.
        return this.fullPackageName;
    }

    public void generateEncryptionKey()
    {
        byte[] keyData = null;
        DataEncryptionException lastEx = null;
        // Tries 256-bit, then 192-bit, then 128-bit keys, and keeps the first that generates. For
        // example, if only 256 fails, the key is 192 bits.
        for (int keySize = 256; keySize >= 128; keySize -= 64)
        {
            try
            {
                keyData = DataEncryption.generateKey(keySize);
                break;
            }
            catch (DataEncryptionException ex)
            {
                Log.d(DatabaseDelegate.class.getName(), "generateEncryptionKey", ex);
                lastEx = ex;
            }
        }
        // The exception is thrown only when all three sizes failed, and it carries the last
        // failure.
        if (keyData == null)
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    "generateEncryptionKey",
                    lastEx);
        // The key bytes are stored as base-16 text. The "encryptionKey" property is cleared before
        // setEncryptionKey, and the data source configuration is cleared afterwards.
        String keyText = BinaryUtil.toStringBase16(keyData);
        this.profile.setProperty("encryptionKey", null);
        Log.d("DatabaseDelegate.generateEncryptionKey", "set Encryption key null");
        this.profile.setEncryptionKey(keyText);
        this.DSI.setConfiguration(null);
    }

    public void setInitialSyncProfile(final ConnectionProfile initialSyncProfile)
    {
        // Only stored here.
        this._initialSyncProfile = initialSyncProfile;
    }

    /**
     * Cached handle to the "DeletedReplayRowCount" variable; it is looked up or created on first
     * use.
     */
    private LocalStorage.Variable deletedReplayRowCountVar;

    public long getDeletedReplayRowCount()
    {
        String strValue = this.getDeletedReplayRowCountVar().getVarValue();
        // The value is kept as text in local storage, so it is parsed on every read.
        return Long.parseLong(strValue);
    }

    public void setDeletedReplayRowCount(final long value)
    {
        // The new value overwrites the stored one.
        this.getDeletedReplayRowCountVar().setVarValue(Long.toString(value));
    }

    private LocalStorage.Variable getDeletedReplayRowCountVar()
    {
        // Find-or-create: an absent variable is created with "0", so the first read of the count
        // returns 0. This is not synchronized.
        if (this.deletedReplayRowCountVar == null)
        {
            this.deletedReplayRowCountVar = this.localStorage.find("DeletedReplayRowCount");
            if (this.deletedReplayRowCountVar == null)
            {
                this.deletedReplayRowCountVar = this.localStorage.createVariable(
                        "DeletedReplayRowCount",
                        "0");
            }
        }

        return this.deletedReplayRowCountVar;
    }

    /**
     * Cached handle to the "NonOperationReplayTableCount" variable; it is created with "0" when
     * absent.
     */
    private LocalStorage.Variable nonOperationReplayTableCountVar;

    public long getNonOperationReplayTableCount()
    {
        String strValue = this.getNonOperationReplayTableCountVar().getVarValue();
        return Long.parseLong(strValue);
    }

    public void addNonOperationReplayTableCount(final long value)
    {
        LocalStorage.Variable nortVar = this.getNonOperationReplayTableCountVar();
        String strOldValue = nortVar.getVarValue();
        // Read, add, write back: a stored "4" plus 3 becomes "7". A negative value lowers the
        // count.
        long oldValue = Long.parseLong(strOldValue);
        nortVar.setVarValue(Long.toString(oldValue + value));
    }

    public void clearNonOperationReplayTableCount()
    {
        // Resets the stored count to zero text, which isReplayQueueEmpty then subtracts as 0.
        this.getNonOperationReplayTableCountVar().setVarValue("0");
    }

    private LocalStorage.Variable getNonOperationReplayTableCountVar()
    {
        // Same find-or-create pattern as the deleted-row counter, with "0" as the starting value.
        if (this.nonOperationReplayTableCountVar == null)
        {
            this.nonOperationReplayTableCountVar = this.localStorage.find("NonOperationReplayTableCount");
            if (this.nonOperationReplayTableCountVar == null)
            {
                this.nonOperationReplayTableCountVar = this.localStorage.createVariable(
                        "NonOperationReplayTableCount",
                        "0");
            }
        }

        return this.nonOperationReplayTableCountVar;
    }

    /**
     * Start the database service if this service is not started yet
     */
    protected abstract void startDatabaseService();

    /**
     * Closes the database connection.
     */
    public abstract void closeDBConnection();

    /**
     * @return a queue connection for this database
     */
    public abstract QueueConnection getQueueConnection();

    /**
     * Receives the buffer positioned after the primary key clause and before the final closing
     * parenthesis, so any constraint text must fit in that spot.
     */
    abstract void createTableSynchronizedConstraint(
            final StringBuffer sqlBuf,
            final boolean synchronizeDownload,
            final boolean clientOnly);

    /**
     * Null or an empty list means no publication statements are added.
     */
    protected abstract StringList getCreatePublicationStatement();

    /**
     * cleanAllData calls this while it holds the write lock, passing the same connection.
     */
    protected abstract void resetDownloadTime(final ConnectionWrapper conn);

    protected abstract String getRemoteId();

    public abstract Date getLastSynchronizationTime(final String synchronizationGroup);

    public abstract int getSubscriptionStatus();

    public abstract boolean isSynchronized(final String groupName);

    public abstract void loginToSync(final String username, final String password);

    public abstract GenericList<SynchronizationRequest> getBackgroundSyncRequests();
}
