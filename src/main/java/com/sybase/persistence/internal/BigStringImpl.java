/*
 * Stores and retrieves one large character attribute of a saved parent entity through database
 * clob streams. openForRead runs a select for the column and keeps a clob reader in _in, while
 * openForWrite prepares a write statement and keeps its clob writer in _out; read, readChar, write
 * and seek move _position, and close releases whichever side is open. Opening one side first
 * closes the other, so at most one of _in and _out is set at a time. getValue, setValue,
 * copyFromFile and copyToFile each wrap an open, transfer, close sequence and refuse to start
 * while a stream is open. When the performance agent is enabled, an interval starts on open and
 * stops in close.
 */
package com.sybase.persistence.internal;

import android.util.Log;

import com.sybase.afx.json.LargeStringObject;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.BigString;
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

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class BigStringImpl extends BigData implements LargeStringObject, BigString
{  
  /**
   * Clob reader from the read query, set only by openForRead and cleared by close; read, readChar
   * and the wrapping Reader all need it non-null.
   */
  private Reader          _in;
  /**
   * Clob writer obtained from _writeStatement; text written here reaches the database only when
   * close executes that statement.
   */
  private Writer          _out;
  /**
   * Name of the running performance interval (entity name, attribute name and a Read or Write
   * suffix); staying non-null until close keeps a second open from starting another interval.
   */
  private String          _interval = null;
  /**
   * Set when openForWrite turned interval measurement off, so close turns it back on only in that
   * case.
   */
  private boolean         _intervalMeasurementDisabled = false;

  public BigStringImpl(AbstractLocalEntity parent, String attrName)
  {
    super(parent, attrName);   
  }

  public String getValue()
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    if(_in != null || _out != null)
    {
      throw new StreamNotClosedException(22900);
    }
    
    String s = null;
      
    if(isNull())
    {
      s = null;
    }
    else
    {
      boolean needCloseConnection = _in == null; // auto-open
      openForRead();
      StringBuilder sb=new StringBuilder();
      
      try
      {
        String tmp = null;
        // Reads 200-character chunks until read returns null at the end; a 450-character value
        // arrives as 200, 200 and 50.
        while( (tmp = read(200)) != null)
          sb.append(tmp);
      }
      finally 
      {
        if(needCloseConnection) close();
      }
      s = sb.toString();
    }
    
    return s;
  }
  

  /**
   * Works for either side: a write is committed first, then statement, query and reader are
   * released, and the connection and interval are closed in the finally block even when a step
   * fails.
   */
  public void close()
  {   
    if(_conn == null)
    {
      throw new StreamNotOpenException(23000, "Either openForRead() or openForWrite() must be called before close()");
    }
    try
    {
      // Resetting the position here means a later openForRead or openForWrite starts counting from
      // the beginning.
      _position = 0;
      // only save if we were writing
      if(_out != null)
      {
        try
        {
          _out.close();
          // Executed only after _out is closed so the statement carries the complete written text
          // before the length is stored.
          _writeStatement.execute(); 
          
          // updating length (for mbs)
          saveLengthToDB();
        }
        catch(IOException io)
        {
          // the written value did not reach the statement, so nothing was saved
          throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, io);
        }
        finally
        {
          // Cleared even after a failure so the stream guards in getValue, setValue and the copy
          // methods do not keep refusing calls.
          _out = null;
        }
      }
      if (_writeStatement != null)
      {
        _writeStatement.close();
        _writeStatement = null;
      }
      if (_readQuery != null)
      {
        _readQuery.close();
        _readQuery = null;
      }
      if (_in != null)
      {
        _in.close();
        _in = null;
      }
    }
    catch(IOException e)
    {      
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
    }
    finally
    {      
      closeConnection(); 
      if (PerformanceAgentServiceImpl.isEnabled && _interval!=null) {
        if (_intervalMeasurementDisabled)
          PerformanceAgentServiceImpl.getInstance().enableIntervalMeasurement();
        _intervalMeasurementDisabled = false;
        PerformanceAgentServiceImpl.getInstance().stopInterval(_interval);
        _interval = null;
      }
    }
  }  
  
  /**
   * Only checks that a connection is open.
   */
  public void flush()
  {
    if(_conn == null)
    {
      throw new StreamNotOpenException(23000, "openForWrite() must be called before flush()");
    }
    
    // _out is not flushed here; the data is written to the database in close()
  }

  public void openForRead()
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    // A pending write is committed before reading, so the reader sees the new value.
    if (_out != null) {
      close();
    }
    
    if (PerformanceAgentServiceImpl.isEnabled && _interval==null) {
      _interval = _parent.getEntityDelegate().getName()+"."+_attributeName+".ReadBigString";
      PerformanceAgentServiceImpl.getInstance().startInterval(_interval, PerformanceAgentServiceImpl.PersistenceRead);
    }
    openConnection(false);
    // When a reader is already open it is kept, together with its current position.
    if(_in == null)
    {
      
      EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();
      AttributeMetaData amd = emd.getAttribute(_attributeName);

      StringBuffer sql = new StringBuffer("select ");
      sql.append(amd.getColumn());
      sql.append(" from ");
      sql.append(getTableName() + " " + getWhereClause());
      
      try
      {
        _readQuery = constructReadQuery();
        ResultSetWrapper rs = _readQuery.execute();

        // With no matching row _in stays null, so the next read or readChar throws
        // StreamNotOpenException.
        if(rs.next())
        {
          _in = rs.getClobReader(1);
        }
        
        
        _position = 0;
      } 
      catch(Exception e)
      {
        Log.d(BigStringImpl.class.getName(), "openForRead", e);
        throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
      } 
    }
    
  }
  
  /**
   * Creates a {@link ManagedQuery} selecting this attribute's column for the parent entity.
   * @return the prepared query with the key bound
   */
  private ManagedQuery constructReadQuery()
  {
    EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();
    AttributeMetaData amd = emd.getAttribute(_attributeName);

    StringBuffer sql = new StringBuffer("select ");
    sql.append(amd.getColumn());
    sql.append(" from ");
    sql.append(getTableName() + " " + getWhereClause());
    ManagedQuery readQuery = ManagedQuery.prepare(_conn, sql.toString());
    bindValueToStatement(readQuery.getStatement(), 0);
    return readQuery;
  }

  /**
   * Returns up to length characters, or null at the end or when the stored value is null; each
   * call also runs isNull, which issues its own query.
   */
  public String read(int length)
  {
    if(_in == null)
    {
      throw new StreamNotOpenException(23000, "openForRead() must be called first!");
    }
    String s = null;
    
    if(!isNull())
    {
      // A length of 0 yields an empty string rather than null, and a negative length fails when
      // the array is created.
      char[] buff = new char[length];
      try
      {
        int i = _in.read(buff, 0, length);
        // The reader may return fewer characters than asked: with 50 left and length 200, this
        // returns 50 and the next call returns null.
        if(i != -1)
        {
          _position = _position + i;
          s = String.valueOf(buff, 0, i);
        }        
      }
      catch(IOException e)
      {
        throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, "Get exception when reading from database", e);
      }
    }
    
    return s;
  }
  
  /**
   * Returns the character code or -1 at the end, advancing _position by one only when a character
   * was read; unlike read it does not query isNull.
   */
  public int readChar()
  {
    if(_in == null)
    {
      throw new StreamNotOpenException(23000, "openForRead() must be called first!");
    }
    int c = -1;
    try
    {
      c = _in.read();
      if(c != -1)
        _position = _position + 1;     
    }
    catch(IOException e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, "Get exception when reading from database", e);
    }
    
    return c;
  }

  public void setValue(String s) throws ObjectNotSavedException
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    if(_out != null || _in != null)
    {
      throw new StreamNotClosedException(22900);
    }
    
    // A non-null value replaces the whole stored text by writing from position 0 and committing in
    // close.
    if(s != null)
    {
      openForWrite(0);
      try
      {
        write(s);
      }
      finally
      {
        close();
      }
    }
    // If setValue(null) is specified, 
    // then the null value will be immediately persisted into the database.
    else 
    {
      setNull(false);
      _writeLength = -1; //isNull can also be decided by writeLength == -1
      saveLengthToDB();
    }
  }
  
  
  /**
   * Writes null without the updateCore and refresh that setValue(null) triggers.
   */
  public void internalSetNull()
  {
    setNull(true);
  }
  
  /**
   * Uses its own write connection and statement for the null update, closing both in the finally
   * block.
   */
  private void setNull(boolean calledInternally)
  {
    openConnection(true);
    
    // As in openForWrite, the parent is updated and refreshed before the column changes, unless
    // isOS() is true or the call is internal.
    if(!isOS() && !calledInternally)
    {
      _parent.updateCore();
      _parent.refresh();
    }
    StatementWrapper statement = getWriteNullStatement();
    try
    {
      statement.execute();    
    }
    catch (Exception e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
    }
    finally
    {
      closeConnection();
      
      if(statement != null)
      {
        try
        {
          statement.close();
        }
        catch (Exception e)
        {
          throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
        }
      }
    }
  }

  public void openForWrite(long offset)
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    
    // An open reader is released first, keeping only one stream side open.
    if (_in != null) {
      close();
    }
    
    if (PerformanceAgentServiceImpl.isEnabled && _interval==null) {
      _interval = _parent.getEntityDelegate().getName()+"."+_attributeName+".WriteBigString";
      PerformanceAgentServiceImpl.getInstance().startInterval(_interval, PerformanceAgentServiceImpl.PersistenceWrite);
      // Interval measurement is disabled for the length of the write and restored in close.
      _intervalMeasurementDisabled = PerformanceAgentServiceImpl.getInstance().disableIntervalMeasurement();
    }
    
    openConnection(true);
    if(!isOS())
    {
      // refresh before updating
      _parent.updateCore();
      _parent.refresh();
    }
    
    if(_out == null)
    {
      // Both counters start at 0, so the append-only check in write passes for the first write.
      _writeLength = 0;
      _position = 0;
      prepareWriteStatement();
      
      EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();      
      AttributeMetaData amd = emd.getAttribute(_attributeName);
      // The writer is bound to parameter 1 of the prepared statement.
      _out = _writeStatement.getClobWriter(1, amd.getColumn());
    } 
  }
  
  

  public void write(String s)
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before write");
    }
    if(_out == null)
    {
      throw new StreamNotOpenException(23000, "openForWrite() must be called first");
    }
    // Only appends are allowed: _position must equal the characters written so far. After writing
    // 10 characters, seek(5) sets _position to 5 and the next write throws.
    if(_writeLength != _position)
    {
      throw new WriteAppendOnlyException(23600, "Does not support position in write");
    }
    try
    {
      _out.write(s);
      // Both counters advance together so successive writes stay appendable.
      _writeLength = _writeLength + s.length();
      _position = _position + s.length();
    } 
    catch (IOException e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
    }
  }
  
  public void writeChar(char c) throws ObjectNotSavedException
  {    
    write(String.valueOf(c));    
  }
  
  // opens for writing without doing refresh or updateCore
  public void internalOpenForWrite()
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    
    openConnection(true);
    
    // If a writer is already open it is kept with its current counters.
    if(_out == null)
    {
      _writeLength = 0;
      _position = 0;
      prepareWriteStatement();
      EntityMetaData emd = (EntityMetaData) _parent.getClassMetaData();      
      AttributeMetaData amd = emd.getAttribute(_attributeName);
      _out = _writeStatement.getClobWriter(1, amd.getColumn());
    } 
  }

  /**
   * Queries the column each time and caches the answer in _isNull; when no row matches, the
   * previously cached value is returned unchanged.
   */
  public boolean isNull()
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    
    ManagedQuery mq = null;
    boolean needCloseConnection = openConnection(false); // if a connection is open already, do not open
    try 
    {
      mq = constructReadQuery();
      ResultSetWrapper rs = mq.execute();
      if(rs.next()) 
      {
        _isNull = rs.isNull(1);
      }
    }
    catch (Exception e) 
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, "Encounter exception when reading big string value", e);
    }
    finally 
    {
      if (mq != null) 
      {
        mq.close();
      }
      if (needCloseConnection) closeConnection();
    }
    return _isNull;
  }
  
  public void copyFromFile(String fileName)
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    if(_in != null || _out != null)
    {
      throw new StreamNotClosedException(22900);
    }
    Reader reader = null;
    File file = new File(fileName);
    try
    {
      // The file is opened first, so a file that cannot be read leaves the stored value as it was.
      reader = new FileReader(file);
      // Replaces the stored value from the start, reading the file in 256-character chunks.
      openForWrite(0);
      char[] buff = new char[256];
      int i;
      while(true)
      {
        i = reader.read(buff);
        if(i == -1)
          break;
  
        String s = new String(buff, 0, i);
        write(s);
      }
    }
    catch(IOException e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
    }
    finally
    {
      // close() runs even after a failure, so characters written before the exception are still
      // saved, and the reader is closed even when close() fails.
      if(reader != null)
      {
        try
        {
          close();
        }
        finally
        {
          try
          {
            reader.close();
          }
          catch(IOException e1)
          {
            throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e1);
          }
        }
      }

    }
  }
  
  /**
   * Streams the whole value into the named file, creating or overwriting it, in 256-character
   * chunks.
   */
  public void copyToFile(String fileName)
  {
    if(_parent.isNew())
    {
      throw new ObjectNotSavedException(22600, "Instance must be saved before this method");
    }
    if(_in != null || _out != null)
    {
      throw new StreamNotClosedException(22900);
    }
    Writer writer = null;
    File file = new File(fileName);
    // Checked before the file is created, so a null value leaves no file behind.
    if(isNull())
    {
      throw new ObjectNotFoundException(22401, "Value is null.");
    }

    try
    {
      writer = new FileWriter(file);
      String s;
      openForRead();
      while((s = read(256)) != null)
        writer.write(s);
      writer.flush();
    }
    catch(IOException e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
    }
    finally
    {
      // close runs before the file writer is closed, so the database resources are released even
      // if closing the file fails.
      close();
      if(writer != null)
      {
        try
        {
          writer.close();
        }
        catch(IOException e1)
        {
          throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e1);
        }
      }
    }
  }

  @Override
  protected long loadLengthForMBS()
  {
    // The length is counted by reading the whole column. For example, 1300 characters are read as
    // 512, 512 and 276. A null value has no reader and counts as 0.
    long length = 0;
    boolean needCloseConnection = openConnection(false); // if a connection is open already, do not open
    ManagedQuery mq = null;
    try 
    {
      mq = constructReadQuery();
      ResultSetWrapper rs = mq.execute();
      {
        // A missing row and a null column both leave the length at 0.
        if(rs.next() && !rs.isNull(1))
        {
          Reader in = rs.getClobReader(1);
          try
          {
            char[] tmp = new char[512];
            int i;
            // Counts characters as they are read; the text itself is not kept.
            while ( (i = in.read(tmp)) != -1) 
              length += i;
          }
          finally
          {
            in.close();
          }
        }
      }
    } 
    catch (IOException e)
    {
      throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, "Encounter exception when reading big string value", e);
    }
    finally 
    {
      if (mq != null) 
      {
        mq.close();
      }

      if (needCloseConnection) closeConnection();
    }
    return length;
  }
  
  /**
   * On a read stream, moves by reading characters; otherwise only sets _position, which write then
   * checks against _writeLength.
   */
  @Override
  public void seek(long position)
  {
    if(_conn == null)
    {
      throw new StreamNotOpenException(23000, "openForRead() must be called first");
    }
    
    if(_in != null)
    {
      // The clob reader only moves forward, so a backward seek reopens from the start: at position
      // 100, seek(40) closes, reopens at 0 and reads 40 characters.
      if(position < _position)
      {
        close();
        openForRead();
      }
      // Stops early at the end of the value, leaving _position at the value's length when the
      // target lies beyond it.
      while(_position < position)
      {
        int c = readChar();
        if(-1 == c)
          break;
      }
    }
    else
      _position = position;    
  }

  @Override
  public Reader getReader()
  {
    // The returned Reader shares this object's stream, and closing it closes this object.
    openForRead();
    return new BigStringReader(this);
  }

  @Override
  public Writer getWriter()
  {
    // The returned Writer appends from position 0, and its close commits the value through this
    // object's close.
    openForWrite(0);
    return new BigStringWriter(this);
  }
  
  /**
   * Writes straight to the owner's _out and adds to _writeLength, leaving _position unchanged.
   */
  private static class BigStringWriter extends Writer
  {
    BigStringImpl delegate = null;

    public BigStringWriter(BigStringImpl delegate)
    {
      super();
      this.delegate = delegate;
    }

    @Override
    public void close()
    {
      delegate.close();
    }

    @Override
    public void write(int c) throws IOException
    {
      delegate._out.write(c);
      delegate._writeLength++;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException
    {
      delegate._out.write(cbuf, off, len);
      delegate._writeLength = delegate._writeLength + len;
    }

    @Override
    public void flush() throws IOException
    {
      // Delegates to the owner, which only checks that a connection is open.
      delegate.flush();
    }
  }
  
  /**
   * Reads straight from the owner's _in without changing the owner's _position; it needs
   * openForRead to have found a row.
   */
  private static class BigStringReader extends Reader
  {
    BigStringImpl delegate = null;

    public BigStringReader(BigStringImpl _big)
    {
      super();
      this.delegate = _big;
    }

    @Override
    public void close()
    {
      delegate.close();
    }

    @Override
    public int read() throws IOException
    {
      return delegate._in.read();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException
    {
      return delegate._in.read(cbuf, off, len);
    }
    
  }

}
