/*
 * Stores and streams one large binary attribute of a saved entity row over a database connection.
 * Reading runs a select on the attribute's column and serves read, readByte and seek from the blob
 * input stream it returns. Writing takes a blob output stream from a prepared write statement;
 * close runs that statement and then saves the length. openForWrite closes an open read stream and
 * openForRead closes an open write stream, and the whole-value helpers refuse to start while
 * either stream is open. The wrapper streams from getInputStream and getOutputStream use the same
 * fields, so they share the cursor, counters and close behaviour with the direct methods.
 */
package com.sybase.persistence.internal;

import android.util.Log;

import com.sybase.afx.json.LargeBinaryObject;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.BigBinary;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ObjectNotFoundException;
import com.sybase.persistence.ObjectNotSavedException;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.persistence.StatementWrapper;
import com.sybase.persistence.StreamNotClosedException;
import com.sybase.persistence.StreamNotOpenException;
import com.sybase.persistence.WriteAppendOnlyException;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.EntityMetaData;
import com.sybase.sup.client.persistence.BigData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BigBinaryImpl extends BigData implements LargeBinaryObject, BigBinary {
    
    /**
     * Blob stream from the read query's first column; non-null means the object is open for read,
     * and close sets it back to null.
     */
    private InputStream _in;
    /**
     * Blob output stream bound to the write statement; non-null means open for write, and close
     * executes the statement only after closing this stream.
     */
    private OutputStream _out;
    /**
     * Name of the running performance interval, built from the entity name, the attribute name and
     * ReadBigBinary or WriteBigBinary; null when none runs, which stops a second open from
     * starting another.
     */
    private String _interval = null;
    /**
     * Holds what disableIntervalMeasurement returned in openForWrite, so close re-enables
     * measurement only when that call returned true.
     */
    private boolean _intervalMeasurementDisabled = false;
    
    /**
     * Adapter that sends every byte to the owner's current _out and adds it to _writeLength; it
     * does not advance _position, which write(byte[]) compares with _writeLength.
     */
    private static class BigBinaryOutputStream extends OutputStream {
    	BigBinaryImpl delegate = null;
    	
    	public BigBinaryOutputStream(BigBinaryImpl bi) {
    		delegate = bi;
    	}
    	
		@Override
		public void write(int b) throws IOException {
			delegate._out.write(b);
			delegate._writeLength ++;
		}

		@Override
		public void write(byte[] buf, int offset, int len) throws IOException {
    		delegate._out.write(buf, offset, len);
    		delegate._writeLength += len;
		}
		
		@Override
		public void close() {
			delegate.close();
		}
    }
    
    /**
     * Adapter that reads straight from the owner's _in; these reads do not advance _position,
     * which seek relies on.
     */
    private static class BigBinaryInputStream extends InputStream {
    	BigBinaryImpl delegate = null;
    	
    	public BigBinaryInputStream(BigBinaryImpl bi) {
    		delegate = bi;
    	}
    	
		@Override
		public int read() throws IOException {
			return delegate._in.read();
		}
    	
		@Override
		public int read(byte[] buf, int offset, int len) throws IOException {
    		return delegate._in.read(buf, offset, len);
		}
		
		@Override
		public void close() {
			delegate.close();
		}
    }

    /**
     * The parent entity and attribute name go to BigData and select the row and column that all
     * queries here use.
     */
    public BigBinaryImpl(AbstractLocalEntity parent,
            String attributeName) {
        super(parent, attributeName);
    }

    /**
     * Needs a saved parent and no open stream. Returns null for a null value; otherwise reads
     * until getLength() bytes are in or the stream ends, as one read may return fewer.
     */
    @Override
    public byte[] getValue() {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        if (_in != null || _out != null) {
            throw new StreamNotClosedException(
                    22900);
        }

        byte[] ret = null;

        if (!isNull()) {
            boolean closeConn = true;
            if (_in != null) {
                closeConn = false;
            }

            // The length is taken before opening and serves as both the buffer capacity and the
            // loop bound.
            long len = getLength();

            openForRead();
            try {
                ByteArrayOutputStream all = new ByteArrayOutputStream((int) len);
                byte[] part = null;
                // Each pass asks only for the bytes still missing; with len 1000 and a first read
                // of 600, the next call requests 400, and a null from read at end of stream ends
                // the loop early.
                while (all.size() < len && (part = read((int) len - all.size())) != null) {
                    all.write(part, 0, part.length);
                }
                ret = all.toByteArray();
            } finally {
                // Runs even when a read throws, so the query, stream and connection are released.
                if (closeConn) {
                    close();
                }
            }
        }
        return ret;
    }

    @Override
    public void setValue(byte[] buff) throws ObjectNotSavedException {

        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        if (_out != null || _in != null) {
            throw new StreamNotClosedException(
                    22900);
        }

        if (buff != null) {
            try {
                openForWrite(0);
                write(buff);
            } finally {
                close();
            }
        } else {
            // Passing false lets setNull push and reload the parent first when isOS() is false.
            setNull(false);
            // -1 in both counters is the length recorded for a null value.
            _length = -1;
            _writeLength = -1;
            saveLengthToDB();
        }
    }

    /**
     * Writes an SQL null without the parent updateCore and refresh step that setValue(null)
     * performs.
     */
    public void internalSetNull() {
        setNull(true);
    }

    private void setNull(boolean isInternal) {
        // Opened with true, as in the write paths, and always closed in the finally block below.
        openConnection(true);

        if (!isOS() && !isInternal) {
            _parent.updateCore();
            _parent.refresh();
        }

        StatementWrapper stmt = getWriteNullStatement();

        try {
            stmt.execute();
        } catch (Exception e) {
            throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE,e);
        } finally {
            // The connection is closed before the statement; if closing the statement throws, that
            // exception replaces any earlier one from execute.
            closeConnection();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    throw new PersistenceException(
                            PersistenceException.EXCEPTION_CAUSE,e);
                }
            }
        }
    }

    @Override
    public void write(byte[] buff) {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before write");
        }

        if (_out == null) {
            throw new StreamNotOpenException(
                    23000,
                    "openForWrite() must be called first");
        }

        if (_writeLength != _position) {
            throw new WriteAppendOnlyException(
                    23600,
                    "Does not support position in write");
        }

        try {
            _out.write(buff);
            // Both counters grow by the same amount, keeping them equal for the next append check.
            _writeLength += buff.length;
            _position += buff.length;
        } catch (IOException e) {
            throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE,e);
        }
    }

    @Override
    public void writeByte(byte b) throws ObjectNotSavedException {
        byte[] buff = new byte[1];
        buff[0] = b;

        write(buff);
    }

    @Override
    public byte[] read(int size) {
        if (_in == null) {
            throw new StreamNotOpenException(
                    23000,
                    "openForRead() must be called first!");
        }

        byte[] ret = null;

        // check if null return null
        if (!isNull()) {
            byte[] buff = new byte[size];
            try {
                int r = _in.read(buff, 0, size);
                if (r != -1) {
                    _position += r;
                    ret = new byte[r];

                    // The copy trims the result to the bytes actually read; size 256 with r 100
                    // gives a 100-byte array.
                    System.arraycopy(buff, 0, ret, 0, r);
                }
            } catch (IOException e) {
                throw new PersistenceException(
                        PersistenceException.EXCEPTION_CAUSE,
                        "Get exception when reading from database", e);
            }
        }
        return ret;

    }

    @Override
    public int readByte() {
        if (_in == null) {
            throw new StreamNotOpenException(
                    23000,
                    "openForRead() must be called first!");
        }

        try {
            int r = _in.read();
            if (r != -1) {
                _position++;
            }

            return r;
        } catch (IOException e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    "Get exception when reading from database", e);
        }
    }

    @Override
    public void seek(long pos) {
        if (_conn == null) {
            throw new StreamNotOpenException(
                    23000,
                    "openForRead() must be called first");
        }

        if (_in != null) {
            // The blob stream cannot move backwards, so a backward seek closes and reopens it at
            // 0; seek(40) from position 100 reopens and then reads 40 bytes.
            if (pos < _position) {
                // This close also closes the connection and stops the interval, and openForRead
                // then opens them again.
                close();
                openForRead();
            }

            // Forward moves read byte by byte and stop at end of stream, so _position can end
            // below pos.
            while (_position < pos) {
                if (-1 == readByte()) {
                    break;
                }
            }
        } else {
            _position = pos;
        }
    }

    @Override
    public void close() {
        if (_conn == null) {
            throw new StreamNotOpenException(
                    23000,
                    "Either openForRead() or openForWrite() must be called before close()");
        }

        // The cursor is reset before anything can throw, so it is 0 after every close.
        _position = 0;

        try {
            flush();
     
            if (_out != null) {
            	_out.close();
                _out = null;
                // The output stream is closed before the statement runs, so all written bytes are
                // in place when it executes; the length is saved only afterwards.
                _writeStatement.execute();
                
                saveLengthToDB();
            }
            
            if (_writeStatement != null) {
            	_writeStatement.close();
            	_writeStatement = null;
            }

            if (_readQuery != null) {
                _readQuery.close();
                _readQuery = null;
            }

            if (_in != null) {
                _in.close();
                _in = null;
            }

        } catch (IOException e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE, e);

        } finally {
            // Runs even after an IOException, so the connection is closed and the interval stopped
            // on every path past the open check.
            closeConnection();
            if (PerformanceAgentServiceImpl.isEnabled && _interval != null) {
                // stop interval.
            	if (_intervalMeasurementDisabled)
                    PerformanceAgentServiceImpl.getInstance().enableIntervalMeasurement();
                _intervalMeasurementDisabled = false;
                PerformanceAgentServiceImpl.getInstance().stopInterval(_interval);
                _interval = null;
            }
        }
    }

    @Override
    public void flush() {
        if (_conn == null) {
            throw new StreamNotOpenException(
                    23000,
                    "openForWrite() must be called before flush()");
        }
        try {
            if (_out != null) {
            	_out.flush();
            }

        } catch (IOException e) {

            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE, e);
        }
    }

    @Override
    public void openForWrite(long length) {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        // An open read stream is closed first, which also closes the connection and stops its
        // interval.
        if (_in != null) {
            close();
        }

        // An interval starts only if none runs, and interval measurement is switched off while
        // writing.
        if (PerformanceAgentServiceImpl.isEnabled && _interval == null) {
            // start interval.
            _interval = _parent.getEntityDelegate().getName() + "."
                    + _attributeName + ".WriteBigBinary";
            PerformanceAgentServiceImpl.getInstance().startInterval(_interval,
                    PerformanceAgentServiceImpl.PersistenceWrite);
        	_intervalMeasurementDisabled = PerformanceAgentServiceImpl.getInstance().disableIntervalMeasurement();
        }

        openConnection(true);

        // When isOS() is false, the parent is pushed and reloaded before the write statement is
        // prepared.
        if (!isOS()) {
            _parent.updateCore();
            _parent.refresh();
        }

        // When a write stream is already open the counters are kept, so further writes keep
        // appending.
        if (_out == null) {
            _writeLength = 0;
            _position = 0;

            prepareWriteStatement();

            EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();

            AttributeMetaData amd = emd.getAttribute(_attributeName);

            // The blob stream is tied to parameter 1 of the write statement and to the attribute's
            // column.
            _out = _writeStatement.getBlobOutputStream(1, amd.getColumn());
        }
    }

    @Override
    public void openForRead() {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        // Closing an open write executes it, so the read that follows sees the newly written
        // value.
        if (_out != null) {
            close();
        }
        if (PerformanceAgentServiceImpl.isEnabled && _interval == null) {
            // start interval.
            _interval = _parent.getEntityDelegate().getName() + "."
                    + _attributeName + ".ReadBigBinary";
            PerformanceAgentServiceImpl.getInstance().startInterval(_interval,
                    PerformanceAgentServiceImpl.PersistenceRead);
        }

        openConnection(false);

        // When a read stream is already open it is reused at its current position.
        if (_in == null) {
            try {
                _readQuery = constructReadQuery();

                ResultSetWrapper rs = _readQuery.execute();

                // With no matching row _in stays null while the connection remains open, so read
                // then throws StreamNotOpenException.
                if (rs.next()) {
                	_in = rs.getBlobInputStream(1);
                }

                _position = 0;
            } catch (Exception e) {
                Log.d("Failed to open", "Gets exception when open for read", e);
                
                throw new PersistenceException(
                        PersistenceException.EXCEPTION_CAUSE,e);
            }
        }
    }

    /**
     * Builds "select <column> from <table> <where clause>" and binds the key values starting at
     * index 0; each caller closes the returned query.
     */
    private ManagedQuery constructReadQuery() {
        EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();
        AttributeMetaData amd = emd.getAttribute(_attributeName);

        StringBuffer sqlQuery = new StringBuffer();
        sqlQuery.append("select ").append(amd.getColumn());
        sqlQuery.append(" from ");
        sqlQuery.append(getTableName()).append(" ")
                .append(getWhereClause());

        ManagedQuery readQuery = ManagedQuery.prepare(_conn,
                sqlQuery.toString());

        bindValueToStatement(readQuery.getStatement(), 0);

        return readQuery;
    }

    /**
     * Same setup as openForWrite, but without closing an open read, starting an interval or
     * updating the parent.
     */
    public void internalOpenForWrite() {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        openConnection(true);

        if (_out == null) {
            _writeLength = 0;
            _position = 0;

            prepareWriteStatement();

            EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();

            AttributeMetaData amd = emd.getAttribute(_attributeName);

            _out = _writeStatement.getBlobOutputStream(1, amd.getColumn());
        }
    }

    @Override
    public boolean isNull() {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        boolean close = openConnection(false);

        ResultSetWrapper rs = null;

        ManagedQuery mq = null;

        try {
            mq = constructReadQuery();

            rs = mq.execute();

            if (rs.next()) {
                _isNull = rs.isNull(1);
            }
        } catch (Exception e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    "Encounter exception when reading big binary value", e);
        } finally {

            if (mq != null) {
                mq.close();
            }

            // The connection is closed here only when openConnection returned true.
            if (close) {
                closeConnection();
            }
        }
        return _isNull;
    }

    @Override
    public void copyFromFile(String fileName) {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        if (_in != null || _out != null) {
            throw new StreamNotClosedException(
                    22900);
        }

        File f = new File(fileName);
        InputStream fin = null;
        try {
            // The file is opened first, so a file that cannot be read leaves the stored value as it
            // was.
            fin = new FileInputStream(f);
            openForWrite(0);
            byte[] buff = new byte[256];

            int n = -1;
            while ((n = fin.read(buff)) != -1) {
                byte[] real = new byte[n];
                System.arraycopy(buff, 0, real, 0, n);
                write(real);
            }
        } catch (IOException e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE, e);
        } finally {
            // close runs only once the file was opened, and it sits in a try block so the file is
            // closed even when close throws.
            if (fin != null) {
                try {
                    close();
                } finally {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        throw new PersistenceException(
                                PersistenceException.EXCEPTION_CAUSE, e);
                    }
                }
            }
        }
    }

    @Override
    public void copyToFile(String fileName) {
        if (_parent.isNew()) {
            throw new ObjectNotSavedException(
                    22600,
                    "Instance must be saved before this method");
        }

        if (_in != null || _out != null) {
            throw new StreamNotClosedException(
                    22900);
        }

        if (isNull()) {
            throw new ObjectNotFoundException(
                    22401,
                    "Value is null.");
        }

        File f = new File(fileName);
        OutputStream fout = null;
        try {
            // The file is created or truncated before the blob opens, so a failed read can leave
            // it partly written.
            fout = new FileOutputStream(f);
            openForRead();
            byte[] buff = null;
            // Each call returns up to 256 bytes, and null ends the copy at end of stream.
            while ((buff = read(256)) != null) {
                fout.write(buff);
            }
            fout.flush();
        } catch (IOException e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE, e);
        } finally {
            close();
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    throw new PersistenceException(
                            PersistenceException.EXCEPTION_CAUSE, e);
                }
            }
        }
    }

    /**
     * Length is found by streaming the whole blob in 512-byte chunks. It is 0 when no row matches
     * or the value is null.
     */
    @Override
    protected long loadLengthForMBS() {
        long ret = 0;
        boolean close = openConnection(false);
        ResultSetWrapper rs = null;
        ManagedQuery mq = null;
        try {
            mq = constructReadQuery();

            rs = mq.execute();

            // A null column is skipped, so it counts as 0 without opening a stream.
            if (rs.next() && !rs.isNull(1)) {
                InputStream in = rs.getBlobInputStream(1);
                try {
                    byte[] buff = new byte[512];
                    int len = -1;
                    while ((len = in.read(buff)) != -1) {
                        ret += len;
                    }
                } finally {
                    // The blob stream is closed before the query and connection are released in
                    // the outer finally.
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new PersistenceException(
                    PersistenceException.EXCEPTION_CAUSE,
                    "Encounter exception when reading big binary value", e);
        } finally {

            if (mq != null) {
                mq.close();
            }

            if (close) {
                closeConnection();
            }
        }
        return ret;
    }

	@Override
	public InputStream getInputStream() {
		openForRead();
		return new BigBinaryInputStream(this);
	}

	@Override
	public OutputStream getOutputStream() {
		openForWrite(0);
		return new BigBinaryOutputStream(this);
	}
}
