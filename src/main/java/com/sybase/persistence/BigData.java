package com.sybase.persistence;

/**
 *  <p>A BigData interface is a type interface for all BigXxxx (BigString, 
 *  BigBinary, etc) objects. It allows for a generic treatment of these objects.</p>
 *
 *  @see BigBinary BigBinary.java
 *  @see BigString BigString.java
 */
public interface BigData
{
	/**
     * <p>Closes the objects in a unified manor.</p>
	 */
	void close();
	
    /**
     * <p>Check if the BigData is null.</p>
	 *  @return boolean if it is null return a true, else return a false. 
	 */
	boolean isNull();
	
    /**
     * <p>Returns the current position of the BigData.</p>
	 *  @return long
	 */
    long getPosition();
    
    /** <p>Seek to the specified current position before call read/write operation.</p>
	 *  @param pos long
	 */
    void seek(long pos);  

    /**
     * <p>Open BigData in read mode and set position of the BigData to the first 
     * position of the object.</p>
	 */
    void openForRead();

    /** <p> Open BigData in write mode and set the end of the BigData. If the original
   	 *  BigData differs this size then it will be truncated or expanded.</p>
     */
    void openForWrite(long newLength);


    /** <p>Read the length of BigData.</p>
	 */
	long getLength();
	
    /**
     * <p>Guarantees that the content in the buffer is flushed to the database.</p>
	 */
    void flush();
    
    /** <p>Update length of BigData.</p>
	 */
    void refresh();  
    
    /** <p>Save the full content of BigData in the specified file. If the BigData
     *  is null an empty file should be created. If another file already exists in
   	 *  this path, it is overwritten.</p>
	 *  @param path string
	 */
    void copyToFile(String path);  

    /** <p>Store an external file's content in BigData.</p>
	 *  @param path string
	 */
    void copyFromFile(String path);
}
