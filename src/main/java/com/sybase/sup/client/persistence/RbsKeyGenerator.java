/*
 * Stores key-generator batch rows (first, last and next id, keyed by remote id and batch id) in
 * the table named at construction, and hands out surrogate keys from them. Rows are read by find
 * and findAll, which bind result columns in a fixed order, and written by create, update and
 * delete, with save choosing between create and update from the _isNew and _isDirty flags.
 * generateSurrogateKey walks the rows in first_id order and serves keys either from a 100-id block
 * tracked by a static pointer shared across instances, or from a batch's last id. initSync seeds
 * two placeholder batches with lastId -1 when the table is empty; until rows are populated, key
 * generation throws SynchronizeRequiredException. JSON helpers turn instances into objects
 * carrying an "_op" character that mirrors the state flags, and back.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonArray;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.ulj.ResultUtil;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.collections.GenericList;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.LocalTransaction;
import com.sybase.persistence.LogRecord;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ManagedStatement;
import com.sybase.persistence.ObjectNotFoundException;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.Query;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.persistence.StatementWrapper;
import com.sybase.persistence.SynchronizeRequiredException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RbsKeyGenerator {
    /**
     * Ids reserved per in-memory block; the stored nextId moves by this much in one update, so
     * most keys need no write.
     */
    private static final int MEMORY_ID_SIZE = 100;

    /**
     * Offset into the current block. Being static, it is shared by every instance and table. It
     * starts at MEMORY_ID_SIZE, so the first key request takes the new-block path and reserves a
     * block.
     */
    private static int __s_memoryIdPointer = MEMORY_ID_SIZE;
    
    /**
     * Package name to a sample instance; getInstance returns null for a package with no entry.
     */
    protected static final Map<String /*package name*/, RbsKeyGenerator /*sample instance*/> kgMap = new HashMap<String, RbsKeyGenerator>();
    public static RbsKeyGenerator getInstance(final String PKG) {
        // Locks the class object, the same lock generateSurrogateKey and initSync take when
        // concurrent writes are allowed.
        synchronized ( com.sybase.sup.client.persistence.RbsKeyGenerator.class ) {
            return kgMap.get(PKG);
        }
    }
    
    /**
     * Calling this method will NOT initialize the key generator/batch
     */
    protected RbsKeyGenerator(final DatabaseDelegate db, final String storeName, long batchSize) {
        super();
        
        // Delegate, table name and batch size are passed on to every row instance that find,
        // findAll, merge and initSync create.
        DB_DELEGATE = db;
        TABLE_NAME = storeName;
        BATCH_SIZE = batchSize;
        
        // Empty hook run by both constructors after the fields are set; subclasses may override
        // it.
        _init();
    }
    
    protected void _init() {
    }
    
    // Package information.
    protected String PKG;
    
    
    // The field that indicates whether this object is dirty.
    protected boolean _isDirty = false;
        public boolean isDirty() { return _isDirty; }
        public void setDirty(boolean b) { _isDirty = b; }
    
    // The field that indicates whether this object is deleted.
    protected boolean _isDeleted = false;
        public boolean isDeleted() { return _isDeleted; }
    
    // This setting indicates whether this instance is a new row
    // It will be set to false once it is persisted
    protected boolean _isNew = true;
        public boolean isNew() { return _isNew; }
    
    // Database delegation
    protected DatabaseDelegate DB_DELEGATE;
    // The table name
    protected String TABLE_NAME;
    // The batch size
    protected long BATCH_SIZE;
    
    /**
     * Leaves DB_DELEGATE null; fromJSON uses this constructor, and delete, update and findAll then
     * fall back to the delegate of getInstance(PKG).
     */
    public RbsKeyGenerator() {
        super();
        _init();
    }
    
    /**
     * Key from remoteId and batchId only, the two columns every where clause in this class filters
     * on.
     */
    public KeyGeneratorPK i_pk() {
        KeyGeneratorPK _key = new KeyGeneratorPK();
         _key.setRemoteId(getRemoteId());    
         _key.setBatchId(getBatchId()); 
        return _key;
    }
    
    public String keyToString() {
        return KeyGeneratorPK.toJSON(i_pk()).toString();
    }
    
    /**
     * Equality goes by key alone, so rows with the same remoteId and batchId but different id
     * values compare equal.
     */
    @Override
    public boolean equals(Object that) {
        boolean result = false;
        if(that instanceof RbsKeyGenerator) {
            RbsKeyGenerator other = (RbsKeyGenerator) that;
            if(other != null) {
                KeyGeneratorPK pk = i_pk();
                KeyGeneratorPK otherPk = other.i_pk();
                if(pk != null && otherPk != null)
                    result = pk.equals(otherPk);
            }
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // Consistent with equals because both go through i_pk.
        return i_pk().hashCode();
    }
    	
        private long __firstId;

        public long getFirstId()
        {
            return __firstId;
        }

        /**
         * Marks dirty only on an actual change, so setting the same value keeps save from issuing
         * an update.
         */
        public void setFirstId(long value)
        {
            if (__firstId != value) {
              _isDirty = true;
            }

            __firstId = value;
        }


    	
        private long __lastId;

        public long getLastId()
        {
            return __lastId;
        }

        public void setLastId(long value)
        {
            if (__lastId != value) {
              _isDirty = true;
            }

            __lastId = value;
        }


    	
        private long __nextId;

        public long getNextId()
        {
            return __nextId;
        }

        public void setNextId(long value)
        {
            if (__nextId != value) {
              _isDirty = true;
            }

            __nextId = value;
        }


    	
        private String __remoteId;

        public String getRemoteId()
        {
            return __remoteId;
        }

        public void setRemoteId(String value)
        {
            // Dirty when exactly one side is null, or both are non-null and differ.
            if ((__remoteId == null) != (value == null) || (value != null && !value.equals(__remoteId))) {
              _isDirty = true;
            }

            __remoteId = value;
        }


    	
        private long __batchId;

        public long getBatchId()
        {
            return __batchId;
        }

        public void setBatchId(long value)
        {
            if (__batchId != value) {
              _isDirty = true;
            }

            __batchId = value;
        }


    /**
     * Copies _isNew and the five fields directly, bypassing the setters, so _isDirty and
     * _isDeleted stay as they were on this instance.
     */
    public void copyAll(RbsKeyGenerator entity) {
        _isNew = entity._isNew;

                __firstId = entity.__firstId;
                __lastId = entity.__lastId;
                __nextId = entity.__nextId;
                __remoteId = entity.__remoteId;
                __batchId = entity.__batchId;
            }

    /**
     * Only persisted rows reload; load throws ObjectNotFoundException if the row is gone, and the
     * flags are reset to a clean persisted state.
     */
    public void refresh() {
            if (!_isNew) {
                RbsKeyGenerator ent = load(i_pk());
                
                copyAll(ent);
                _isNew = false;
                _isDirty = false;
            } 
        }

    /**
     * Runs the given select with remoteId and batchId bound to its two placeholders; each result
     * row replaces _rt, so the last row wins and null means no match. Statement and connection are
     * released in finally on every path.
     */
    private RbsKeyGenerator _find( final KeyGeneratorPK id, final String sql, final boolean findOs, final boolean findNonPending ) {
        RbsKeyGenerator _rt = null;
        int count = 0;
        ConnectionWrapper _conn = null;
        ManagedQuery _m_ps = null;
        try {
            _conn = DB_DELEGATE.acquireDBReadConnection();
    
            _m_ps = ManagedQuery.prepare( _conn, sql );
            StatementWrapper ps = _m_ps.getStatement();
            StatementUtil.setString( _conn, ps, "remoteId", 1, id.getRemoteId());
            StatementUtil.setLong( _conn, ps, "batchId",  2, id.getBatchId());
            
            ResultSetWrapper _rs = ps.executeQuery();
           while ( ResultUtil.next( _rs ) ) {
                // low-level binding
                _rt = new RbsKeyGenerator( DB_DELEGATE, TABLE_NAME, BATCH_SIZE );
                _rt.bind( _rs );
                count++;
            }
        } catch ( final PersistenceException ex ) {
            throw ex;
        }
        finally {
            if ( null != _m_ps )
                _m_ps.close();
            if (null != _conn)
                 DB_DELEGATE.releaseDBConnection();
        }
        return _rt;
    }


    public RbsKeyGenerator find(KeyGeneratorPK id) {
            // Serializes concurrent finds through the same delegate.
            synchronized ( DB_DELEGATE ) {
                String sql = "select " + "\"first_id\",\"last_id\",\"next_id\",\"remote_id\",\"batch_id\""
                                     + " from " + TABLE_NAME + " where \"remote_id\"=? and \"batch_id\"=?";
                
                return(_find( id, sql, false, false ));
            }
        }

    /**
     * Column positions 1 to 5 must match the select order used by find and findAll; binding marks
     * the instance persisted and clean.
     */
    protected void bind(ResultSetWrapper rs) {
            
                __firstId = ResultUtil.getLong( rs,"firstId", 1 );
        
            
                __lastId = ResultUtil.getLong( rs,"lastId", 2 );
        
            
                __nextId = ResultUtil.getLong( rs,"nextId", 3 );
        
            
                __remoteId = ResultUtil.getString( rs,"remoteId", 4 );
        
            
                __batchId = ResultUtil.getLong( rs,"batchId", 5 );
        
                _isNew = false;
                _isDirty = false;
            }

    /**
     * Turns a missing row into ObjectNotFoundException with code 22400.
     */
    public RbsKeyGenerator load(KeyGeneratorPK id){
            
            RbsKeyGenerator _ent = find(id);
            if ( null == _ent )
    
                throw new ObjectNotFoundException(22400);
            return _ent;
        }

    /**
     * A new instance is inserted even if dirty; a persisted clean instance causes no SQL.
     */
    public void save(){
                if ( _isNew )
                    create();
    
                else if ( _isDirty )
                    update();
        }

    /**
     * Looks up a row with the same key, or starts a fresh instance; after copyAll, save inserts or
     * updates based on the _isNew copied from the source entity.
     */
    public RbsKeyGenerator merge( final RbsKeyGenerator entity) {
            RbsKeyGenerator ent = find(entity.i_pk());
    
            if (null == ent) {
                ent = new RbsKeyGenerator(DB_DELEGATE, TABLE_NAME, BATCH_SIZE);
            }
            ent.copyAll(entity);
            ent.save();
            
            return ent;
        }

    // Create in the table
    private void createBySQL(ConnectionWrapper _conn, final String sql, RbsKeyGenerator __theObject) throws Exception {
        
        // Parameters are bound in the same order as the column list in create's insert.
        ManagedStatement _m_ps = ManagedStatement.prepare( _conn, sql );
        
        try {
            StatementWrapper ps = _m_ps.getStatement();
        
                 StatementUtil.setLong( _conn, ps, "firstId", 1, __theObject.getFirstId());
           
                 StatementUtil.setLong( _conn, ps, "lastId", 2, __theObject.getLastId());
           
                 StatementUtil.setLong( _conn, ps, "nextId", 3, __theObject.getNextId());
           
                 StatementUtil.setString( _conn, ps, "remoteId", 4, __theObject.getRemoteId());
           
                 StatementUtil.setLong( _conn, ps, "batchId", 5, __theObject.getBatchId());
           
                _m_ps.execute();
        }
            
        finally {
            if ( null != _m_ps )
                _m_ps.close();
        }
    }

    /**
     * Flags are cleared only after the insert runs; any exception, PersistenceException included,
     * is rewrapped in a new PersistenceException.
     */
    public void create() {
        {
            ConnectionWrapper _conn = null;
            try {
                _conn = DB_DELEGATE.acquireDBWriteConnection();
                createBySQL(_conn, "insert " + TABLE_NAME + " (\"first_id\",\"last_id\",\"next_id\",\"remote_id\",\"batch_id\")" + " values (?,?,?,?,?)", this);
        
                _isNew = false;
                _isDeleted = false;
                _isDirty = false;
                
            } catch (Exception ex) {
                throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, ex.toString(), ex);
            }
            finally {
                if (null != _conn)
                     DB_DELEGATE.releaseDBConnection();
            }
        
        }
    }

    /**
     * Deletes by the current remoteId and batchId and marks the instance deleted and no longer
     * new.
     */
    public void delete(){
        {
            ConnectionWrapper _conn = null;
            ManagedStatement _m_ps = null;
            
            // Error checking
            if (DB_DELEGATE == null) {
                DB_DELEGATE = getInstance(PKG).DB_DELEGATE;
            }
            
            try {
                _conn = DB_DELEGATE.acquireDBWriteConnection();
    
                String delSql = "delete " + TABLE_NAME +  " where \"remote_id\"=? and \"batch_id\"=?";
    
                _m_ps = ManagedStatement.prepare( _conn, delSql );
                StatementWrapper ps = _m_ps.getStatement();
                StatementUtil.setString( _conn, ps, "remoteId", 1, getRemoteId());
                StatementUtil.setLong( _conn, ps, "batchId", 2, getBatchId());
    
                _m_ps.execute();
    
                _isNew = false;
                _isDeleted = true;
                
            } catch(final PersistenceException ex) {
                throw ex;
            } finally {
                if ( null != _m_ps )
                    _m_ps.close();
                if (null != _conn)
                     DB_DELEGATE.releaseDBConnection();
            }
        }
    }

    // Fully update the table row
    public void update() {
        {
            ConnectionWrapper _conn = null;
            ManagedStatement _m_ps = null;
            
            // Error checking
            if (DB_DELEGATE == null) {
                DB_DELEGATE = getInstance(PKG).DB_DELEGATE;
            }
            
            try {
                _conn = DB_DELEGATE.acquireDBWriteConnection();
    
                // Only the three id columns are set; the where clause uses the current remoteId
                // and batchId, so changing either before update targets the row with the new key.
                String updateSql = "update " + TABLE_NAME + " set " + "\"first_id\"=?,\"last_id\"=?,\"next_id\"=?"
                             + " where \"remote_id\"=? and \"batch_id\"=?";
    
                _m_ps = ManagedStatement.prepare( _conn, updateSql );
                StatementWrapper ps = _m_ps.getStatement();
    
                // The index runs 1 to 5 in the same order as the placeholders: three set values,
                // then the two key values.
                int updateIdx = 0;
                updateIdx++;
                StatementUtil.setLong( _conn, ps, "firstId", updateIdx, getFirstId());
                updateIdx++;
                StatementUtil.setLong( _conn, ps, "lastId", updateIdx, getLastId());
                updateIdx++;
                StatementUtil.setLong( _conn, ps, "nextId", updateIdx, getNextId());
                updateIdx++;
                StatementUtil.setString( _conn, ps, "remoteId", updateIdx, getRemoteId());
                updateIdx++;
                StatementUtil.setLong( _conn, ps, "batchId", updateIdx, getBatchId());
    
                _m_ps.execute();
    
                _isNew = false;
                _isDirty = false;
                _isDeleted = false;
    
            } catch(final PersistenceException ex) {
                throw ex;
            } finally {
                if ( null != _m_ps )
                    _m_ps.close();
                if (null != _conn)
                     DB_DELEGATE.releaseDBConnection();
            }
        }
    }

    /**
     * Ordered by first_id, so item 0 is the lowest batch; skip and take go to the prepared query
     * for paging.
     */
    public GenericList<RbsKeyGenerator> findAll(int skip, int take) {
        // Error checking
        if (DB_DELEGATE == null) {
            DB_DELEGATE = getInstance(PKG).DB_DELEGATE;
        }

        GenericList<RbsKeyGenerator> result = null;
        ConnectionWrapper _conn = null;
        ManagedQuery _m_ps = null;
        try {
            _conn = DB_DELEGATE.acquireDBReadConnection();
            
            result = new GenericList<RbsKeyGenerator>();

            try {
                String _selectSQL = "select x.\"first_id\",x.\"last_id\",x.\"next_id\",x.\"remote_id\",x.\"batch_id\"" +
                                        " from " + TABLE_NAME + " x order by x.\"first_id\"";

                    // The statement is fetched but unused here; no parameters are bound because
                    // the select has no placeholders.
                    _m_ps = ManagedQuery.prepare( _conn, _selectSQL, skip, take );
                    _m_ps.getStatement();

                ResultSetWrapper rs = _m_ps.execute();
                int count = 0;
                while ( ResultUtil.next( rs ) ) {
                    RbsKeyGenerator entity = new RbsKeyGenerator(DB_DELEGATE, TABLE_NAME, BATCH_SIZE);
                    entity.bind(rs);
                    count++;
                    result.add(entity);
                }
                
            } catch(final PersistenceException ex) {
                throw ex;
            }

        } finally {
            if ( null != _m_ps )
                _m_ps.close();
            if (null != _conn)
                 DB_DELEGATE.releaseDBConnection();
        }
        return result;
        
    }

    public GenericList<RbsKeyGenerator> findAll() {
            // Reads every row up to the library's limit.
            return findAll(0, Query.MAX_LIMIT_SIZE);
        }


// where we put the logic to detect whether we should do the synchronization
public  long generateSurrogateKey()
    {
		// The profile property is read on each call; only "true" in any letter case enables
		// locking, so "TRUE" does and "yes" or an absent value do not. With it enabled, calls
		// serialize on the class lock.
		boolean allowConcurrentWrite = false;
		String strValue =  DB_DELEGATE.getConnectionProfile().getProperty("allowConcurrentWrite");
        if( strValue != null && strValue.length() > 0) {
            if(strValue.toLowerCase().equals( "true")) allowConcurrentWrite = true;
        }
        
    	if (allowConcurrentWrite) {
    		synchronized( RbsKeyGenerator.class) {
    			return _generateSurrogateKey();
    		}
    	} else {
    		return _generateSurrogateKey();
    	}
    }	

    /*
     * Returns the next key: from the in-memory block of the first batch with enough room,
     * otherwise the last id of the first batch that is not exhausted.
     */    
    private long _generateSurrogateKey()
    {
    	// A write connection is held across the scan and any updates and released in finally,
    	// including when the final exception is thrown.
    	DB_DELEGATE.acquireDBWriteConnection();
  
    	try {
        GenericList<RbsKeyGenerator> __list = findAll();

        Iterator<RbsKeyGenerator> it = __list.iterator();
	    while ( it.hasNext() ) {
	        
	    	RbsKeyGenerator __o = it.next();

		    long last = __o.getLastId();
		    long next = __o.getNextId();
		    // Block path only when more than MEMORY_ID_SIZE ids remain between next and last.
		    // Example: next 1000, last 5000, pointer 100: a new block starts, next becomes 1100
		    // and is stored, and 1100 is returned with the pointer at 1. Later calls return 1101
		    // to 1199 without writing. At pointer 100, the next block begins at 1200.
		    if ( (next+MEMORY_ID_SIZE) < last){
		    	
                boolean outOfRange = false;
		    	if (__s_memoryIdPointer >= MEMORY_ID_SIZE) {
		    	    outOfRange = true;
		    	    next += MEMORY_ID_SIZE; // start a new in-memory block
		    		__s_memoryIdPointer = 0;
		    	}
		    	
		    	// When the pointer sits at 0 without a new block having just started, the stored
		    	// nextId is pushed one block beyond next instead.
		    	if (__s_memoryIdPointer == 0) {
		    	    if ( outOfRange) {
		    	        __o.setNextId( next);
		    	    } else {
		                __o.setNextId( next + MEMORY_ID_SIZE);
		    	    }
		            
		            __o.update();    		
		            // Called after each stored block advance, passing the count 2 to the delegate.
		            DB_DELEGATE.addNonOperationReplayTableCount( 2);
		    	}
		    		    	
		    	// The key is the block start plus the offset before it is incremented.
		    	next += __s_memoryIdPointer;
		    	++__s_memoryIdPointer;

			    return next;
		    }
			// With MEMORY_ID_SIZE or fewer ids left, the batch hands out its last id and stores
			// last+1, so next > last marks it exhausted and later calls skip it. Example: next
			// 4950, last 5000 returns 5000 and stores 5001. Placeholder rows (last -1, next 0)
			// fail both tests and are skipped.
			if ( next <= last) {
			    next = last;
			    __o.setNextId( next + 1);
			    
			    __o.update();
			    return next;
			}
       
        }

    } finally {
    	DB_DELEGATE.releaseDBConnection();
    }

    // Reached when the table is empty or every row is a placeholder or exhausted.
    throw new SynchronizeRequiredException(23501, "Illegal key generator status: the key generator must be populated first.");
    }

    public boolean initSync()
    {
		boolean allowConcurrentWrite = false;
		// Same property check and locking rule as generateSurrogateKey.
		String strValue =  DB_DELEGATE.getConnectionProfile().getProperty("allowConcurrentWrite");
        if( strValue != null && strValue.length() > 0) {
            if(strValue.toLowerCase().equals( "true")) allowConcurrentWrite = true;
        }
        
    	if (allowConcurrentWrite) {
    		synchronized( RbsKeyGenerator.class) {
    			return _initSync();
    		}
    	} else {
    		return _initSync();
    	}
    }	

	private boolean _initSync()
    {
    	DB_DELEGATE.acquireDBWriteConnection();
    	
		LocalTransaction tran = null; 
		boolean ok = false;

        try {
            // All inserts and deletes below run under this transaction, which is committed or
            // rolled back in finally according to ok.
            tran = DB_DELEGATE.acquireDBWriteConnection().beginTransaction();

            GenericList<RbsKeyGenerator> list = findAll();
            int size = list.size();

            // Empty table: two placeholder batches are inserted under remote id "." with batch ids
            // 1 and 2 and lastId -1; firstId and nextId keep the default 0.
            if (size == 0) {
                // initial state, insert two KeyGenerator batches for the next key allocation
                RbsKeyGenerator batch = new RbsKeyGenerator(DB_DELEGATE, TABLE_NAME, BATCH_SIZE);
                
                batch.setRemoteId( ".");
                batch.setBatchId( 1);
                batch.setLastId( -1);
                batch.create();

                RbsKeyGenerator nextBatch = new RbsKeyGenerator(DB_DELEGATE, TABLE_NAME, BATCH_SIZE);
                
                nextBatch.setRemoteId( ".");
                nextBatch.setBatchId( 2);
                nextBatch.setLastId( -1);
                nextBatch.create();
                
                ok = true;
                return true;
            } else if (size == 4) {
                // remove the batches that were never populated
                for (Iterator<RbsKeyGenerator> it = list.iterator(); it.hasNext(); ) {
                	// With exactly four rows, every row still at lastId -1 is deleted, then the
                	// list is re-read so index 0 reflects what remains.
                	RbsKeyGenerator item = it.next();
                	
        			long last = item.getLastId();
        			if (last == -1) {
        			    item.delete();
        			}
	    		}
                
                list = findAll();
            }

            // check the first batch
            RbsKeyGenerator batch = list.item(0);
            // Set before the checks so both returns below commit.
            ok = true;

            // Returns true when the lowest batch is unpopulated (last -1) or exhausted (next >
            // last), and false while it still has ids. Examples: last -1 gives true; next 5001
            // with last 5000 gives true; next 1100 with last 5000 gives false.
            long last = batch.getLastId();
            long next = batch.getNextId();
            if ( last == -1 || next > last) { 
               return true;
            }
            return false;
        } catch ( PersistenceException ex) {
        	// Clearing ok makes the finally block roll back before the exception propagates.
        	ok = false;
            throw ex;
        } finally {
            // The nested finally releases the connection even if commit or rollback throws.
            try {
                if (tran != null) {
                    if (ok) {
                        tran.commit();
                    } else {
                        tran.rollback();
                    }
                }
            } finally {
                DB_DELEGATE.releaseDBConnection();
            }
        }

    }

    /**
     * Returns null.
     */
    public GenericList<LogRecord> getLogRecords() {
            return null;
        }


        public static RbsKeyGenerator __fromJSON(Object _json) {
            return fromJSON(_json);
        }
    
        /**
         * Null maps to null; a non-null argument is cast to JsonObject. The result has no delegate
         * or table name, so database calls depend on the getInstance fallback.
         */
        static RbsKeyGenerator fromJSON(Object _json) {
            RbsKeyGenerator _obj;
            if (_json == null) {
                _obj = null;
            } else {
                 _obj = new RbsKeyGenerator();
                 _obj._fromJSON((JsonObject) _json);
            }
            return _obj;
        }
    
        void _fromJSON(JsonObject _json) {
            
                __firstId = _json.getLong("firstId");
        
            
                __lastId = _json.getLong("lastId");
        
            
                __nextId = _json.getLong("nextId");
        
            
                __remoteId = _json.getString("remoteId");
        
            
                __batchId = _json.getLong("batchId");
        
            // 'C' marks the instance new, 'U' dirty and 'D' deleted; any other character clears
            // all three.
            char op = _json.getChar("_op");
            _isNew = op == 'C';
            _isDirty = op == 'U';
            _isDeleted = op == 'D';
        }
    
        public static JsonObject __toJSON(final RbsKeyGenerator _object) {
            return toJSON( _object);
        }
    
        static JsonObject toJSON(final RbsKeyGenerator _object) {
            return toJSON(_object, false);
        }
    
        static JsonObject toJSON(final RbsKeyGenerator _object, boolean __buildGraph) {
            return _object == null ? null : _object._toJSON(__buildGraph);
        }
    
        JsonObject _toJSON() {
            return this._toJSON(false);
        }

        JsonObject _toJSON(boolean __buildGraph) {
            JsonObject _json = new JsonObject();
            
                _json.put("firstId", new Long( getFirstId()));
            
                _json.put("lastId", new Long( getLastId()));
            
                _json.put("nextId", new Long( getNextId()));
            
                _json.put("remoteId", getRemoteId());
            
                _json.put("batchId", new Long( getBatchId()));
            
            // Precedence is new, then dirty, then deleted, with 'N' for none; an instance that is
            // both dirty and deleted therefore comes back from _fromJSON as dirty only.
            char op = 'N';
            if (isNew()) {
                op = 'C';
            } else if (isDirty()) {
                op = 'U';
            } else if (isDeleted()) {
                op = 'D';
            }
            
            _json.put("_op", op);
            return _json;
        }
    
        public static GenericList<RbsKeyGenerator> __fromJSONList(Object __array) {
            return fromJSONList(__array);
        }
    
        public static JsonArray __toJSONList(final GenericList<RbsKeyGenerator> __array) {
            return toJSONList(__array);
        }
    
        /**
         * Null maps to null; each element passes through fromJSON, so null elements stay null.
         */
        static GenericList<RbsKeyGenerator> fromJSONList(Object __array) {
            JsonArray _array = (JsonArray) __array;
            GenericList<RbsKeyGenerator> _list;
            if (_array == null) {
                _list = null;
            } else {
                int _size = _array.size();
                _list = new GenericList<RbsKeyGenerator>(_size);
                for ( Object __o : _array) {
                    _list.add(fromJSON(__o));
                }
            }
            return _list;
        }
    
        static JsonArray toJSONList(final GenericList<RbsKeyGenerator> _list) {
            return toJSONList(_list, false);
        }
    
        /**
         * Null maps to null; each element passes through toJSON, so null entries become null in
         * the array.
         */
        static JsonArray toJSONList(final GenericList<RbsKeyGenerator> _list, boolean __buildGraph) {
            final JsonArray array;
            if (_list == null) {
                array = null;
            } else {
                final int size = _list.size();
                array = new JsonArray(size);
                Iterator<RbsKeyGenerator> it = _list.iterator();
                while ( it.hasNext() ) {
                    RbsKeyGenerator __o = it.next();
                    
                    array.add(RbsKeyGenerator.toJSON(__o, __buildGraph));
                }
            }
            return array;
        }
}
