package com.sybase.reflection;

import com.sybase.collections.StringList;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.sup.client.persistence.DatabaseDelegate;

import java.util.Iterator;

/**
 * Runtime metadata of a database: its classes, entities, services and synchronization groups.
 */
public class DatabaseMetaData extends ModelMetaData {
	protected String __databaseName = "";
	protected String __databaseFile = "";
	protected EntityMetaDataList __entityList;
	protected ServiceMetaDataList __serviceList;
	protected ServiceMap __serviceMap;
	protected EntityMap __entityMap;

	// initialization ////////////////////////////////////////////////////////

	/**
	 * Constructor.
	 */
	public DatabaseMetaData() {
		// This constructor runs after the field initializers of this class, so __databaseName and
		// __databaseFile already hold their empty defaults when preInitialize, initializeMetaData
		// and postInitialize run, in that order.
		super();
		preInitialize();
		initializeMetaData();
		postInitialize();
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set databaseName and return this.
	 * @param _databaseName This parameter sets the databaseName property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initDatabaseName(String _databaseName) {
		setDatabaseName(_databaseName);
		return this;
	}

	public ConnectionProfile getConnectionProfile() {
		// The delegate must be a DatabaseDelegate; a delegate of any other type fails here with
		// ClassCastException.
		return ((DatabaseDelegate)getDelegate()).getConnectionProfile();
	}
	
	public ConnectionProfile getSynchronizationProfile() {
		return getConnectionProfile().getSyncProfile();
	}

	// properties ////////////////////////////////////////////////////////////

	/**
	 * Return the value of property _databaseName.
	 * @return Returns the _databaseName property.
	 */
	public String getDatabaseName() {
		return __databaseName;
	}

	/**                                 
	 * Set the value of property _databaseName.
	 * @param _databaseName This parameter sets the databaseName property.
	 */
	public void setDatabaseName(String _databaseName) {
		__databaseName = _databaseName;
	}
	
	@SuppressWarnings("unchecked")
	/**
	 * Set databaseFile and return this.
	 * @param _databaseFile This parameter sets the databaseFile property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initDatabaseFile(String _databaseFile) {
		setDatabaseFile(_databaseFile);
		return this;
	}

	/**
	 * Return the value of property _databaseFile.
	 * @return Returns the _databaseFile property.
	 */
	public String getDatabaseFile() {
		return __databaseFile;
	}

	/**                                 
	 * Set the value of property _databaseFile.
	 * @param _databaseFile This parameter sets the databaseFile property.
	 */
	public void setDatabaseFile(String _databaseFile) {
		__databaseFile = _databaseFile;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set classList and return this.
	 * @param _classList This parameter sets the classList property.
	 * @return The instance of the initialized class.
	 */
	@Override
	public DatabaseMetaData initClassList(ClassMetaDataList _classList) {
		setClassList(_classList);
		return this;
	}

	/**
	 * Return the value of property classList.
	 * @return Returns the classList property.
	 */
	@Override
	public ClassMetaDataList getClassList() {
		// The list is created on first read, so this getter never returns null. Setting null
		// through setClassList only makes the next read start a fresh empty list. The entity,
		// service and map getters below follow the same rule.
		if (__classList == null) {
			__classList = new ClassMetaDataList();
		}
		return __classList;
	}

	/**                                 
	 * Set the value of property classList.
	 * @param _classList This parameter sets the classList property.
	 */
	@Override
	public void setClassList(ClassMetaDataList _classList) {
		__classList = _classList;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set _entityList and return this.
	 * @param _entityList This parameter sets the entityList property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initEntityList(EntityMetaDataList _entityList) {
		// The init methods return this so that calls can be chained, ending with finishInit.
		setEntityList(_entityList);
		return this;
	}

	/**
	 * Return the value of property entityList.
	 * @return Returns the entityList property.
	 */
	public EntityMetaDataList getEntityList() {
		if (__entityList == null) {
			__entityList = new EntityMetaDataList();
		}
		return __entityList;
	}

	/**                                 
	 * Set the value of property entityList.
	 * @param _entityList This parameter sets the entityList property.
	 */
	public void setEntityList(EntityMetaDataList _entityList) {
		__entityList = _entityList;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set _serviceList and return this.
	 * @param _serviceList This parameter sets the serviceList property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initServiceList(ServiceMetaDataList _serviceList) {
		setServiceList(_serviceList);
		return this;
	}

	/**
	 * Return the value of property serviceList.
	 * @return Returns the serviceList property.
	 */
	public ServiceMetaDataList getServiceList() {
		if (__serviceList == null) {
			__serviceList = new ServiceMetaDataList();
		}
		return __serviceList;
	}

	/**                                 
	 * Set the value of property serviceList.
	 * @param _serviceList This parameter sets the serviceList property.
	 */
	public void setServiceList(ServiceMetaDataList _serviceList) {
		__serviceList = _serviceList;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set classMap and return this.
	 * @param _classMap This parameter sets the classMap property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initClassMap(ClassMap _classMap) {
		// The map is stored through the inherited setClassMap, and getClass(String) reads it back
		// through getClassMap.
		setClassMap(_classMap);
		return this;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set entityMap and return this.
	 * @param _entityMap This parameter sets the entityMap property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initEntityMap(EntityMap _entityMap) {
		setEntityMap(_entityMap);
		return this;
	}

	/**
	 * Return the value of property entityMap.
	 * @return Returns the entityMap property.
	 */
	public EntityMap getEntityMap() {
		if (__entityMap == null) {
			__entityMap = new EntityMap();
		}
		return __entityMap;
	}

	/**                                 
	 * Set the value of property entityMap.
	 * @param _entityMap This parameter sets the entityMap property.
	 */
	public void setEntityMap(EntityMap _entityMap) {
		__entityMap = _entityMap;
	}

	@SuppressWarnings("unchecked")
	/**
	 * Set serviceMap and return this.
	 * @param _serviceMap This parameter sets the serviceMap property.
	 * @return The instance of the initialized class.
	 */
	public DatabaseMetaData initServiceMap(ServiceMap _serviceMap) {
		setServiceMap(_serviceMap);
		return this;
	}

	/**
	 * Return the value of property serviceMap.
	 * @return Returns the serviceMap property.
	 */
	public ServiceMap getServiceMap() {
		if (__serviceMap == null) {
			__serviceMap = new ServiceMap();
		}
		return __serviceMap;
	}

	/**                                 
	 * Set the value of property serviceMap.
	 * @param _serviceMap This parameter sets the serviceMap property.
	 */
	public void setServiceMap(ServiceMap _serviceMap) {
		__serviceMap = _serviceMap;
	}

	protected StringList __synchronizationGroups;

	/**
	 * This shares __synchronizationGroups with getSynchronizationGroups. Both methods return the
	 * same list, so a change made through one is seen through the other.
	 */
	public StringList getPublications() {
		if (__synchronizationGroups == null) {
			__synchronizationGroups = new StringList();
		}
		return __synchronizationGroups;
	}
	
	public StringList getSynchronizationGroups() {
		if (__synchronizationGroups == null) {
			__synchronizationGroups = new StringList();
		}
		return __synchronizationGroups;
	}
	
	public void setSynchronizationGroups(StringList _synchronizationGroups) {
		__synchronizationGroups = _synchronizationGroups;
	}
	
	// public methods ////////////////////////////////////////////////////////

	/**
	 * Returns class metadata for a class name.
	 * @param className the name of the class to retrieve metadata for.
	 * @return the class' metadata.
	 */
	@Override
	public ClassMetaData getClass(String className) {
		// This overload looks up by name in the class map, while getClass(int) scans the class
		// list. The map and the list are set independently, and nothing here keeps them in step.
		ClassMetaData cmd = getClassMap().item(className);
		if (cmd == null) {
			throw new NoSuchClassException(NoSuchClassException.NO_SUCH_CLASS).initName(className).finishInit();
		}
		return cmd;
	}

	/**
	 * Returns class metadata for a class id.
	 * @param id the id of the class to retrieve metadata for.
	 * @return the class' metadata.
	 */
	public ClassMetaData getClass(int  id) {
		// A linear scan by id. If ids are duplicated, the first match in list order wins; if
		// nothing matches, NoSuchClassException is thrown.
		Iterator<ClassMetaData> iter = getClassList().iterator();
		while(iter.hasNext()){
			ClassMetaData cm = iter.next();
			if (cm.getId() == id) {
				return cm;
			}
		}
		
		throw new NoSuchClassException(NoSuchClassException.NO_SUCH_CLASS).initName("entity with index: "+id).finishInit();
	}

	public EntityMetaData getEntity(int  id) {
		// This scan searches only the entity list, not the class list, and throws
		// NoSuchClassException when no id matches.
		Iterator<EntityMetaData> iter = getEntityList().iterator();
		while(iter.hasNext()){
			EntityMetaData cm = iter.next();
			if (cm.getId() == id) {
				return cm;
			}
		}
		throw new NoSuchClassException(NoSuchClassException.NO_SUCH_CLASS).initName(new StringList(2).addThis("entity: ").addThis(""+id).concat()).finishInit();
	}

	public EntityMetaData getEntity(String  className) {
		// A missing name throws NoSuchClassException instead of returning null. getService below
		// behaves the same way.
		EntityMetaData cmd = getEntityMap().item(className);
		if (cmd == null || !(cmd instanceof EntityMetaData)) {
			throw new NoSuchClassException(NoSuchClassException.NO_SUCH_CLASS).initName(new StringList(2).addThis("entity: ").addThis(className).concat()).finishInit();
		}
		return cmd;
	}

	public ClassMetaData getService(String  className) {
		ServiceMetaData cmd = getServiceMap().item(className);
		if (cmd == null || !(cmd instanceof ServiceMetaData)) {
			throw new NoSuchClassException(NoSuchClassException.NO_SUCH_CLASS).initName(new StringList(2).addThis("service: ").addThis(className).concat()).finishInit();
		}
		return cmd;
	}

	
	@SuppressWarnings("unchecked")
	/**
	 * Finishes the initialization and returns the instance of the class.
	 * @return The instance of the initialized class.
	 */
	@Override
	public DatabaseMetaData finishInit() {
		// Returns this typed as DatabaseMetaData, so a chain of init calls keeps the subclass
		// type.
		super.finishInit();
		return this;
	}
	
	protected EntityListMap __entityListMap;
	
	public void initEntityListMap(EntityListMap entityListMap) {
		__entityListMap = entityListMap;
	}
	
	public EntityMetaDataList getEntitiesByPublication(String publicationName) {
		// __entityListMap is not created on first read like the other collections. It stays null
		// until initEntityListMap is called, and a lookup before then throws NullPointerException.
		return __entityListMap.item(publicationName);
	}
	
	public EntityMetaDataList getEntitiesBySynchronizationGroups(String synchronizationGroup) {
		// Publications and synchronization groups are looked up in the same map, so a name gives
		// the same entity list through either method.
		return __entityListMap.item(synchronizationGroup);
	}


}
