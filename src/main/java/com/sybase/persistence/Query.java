/*
 * Query holds the parts of a query (select list, a source entity or subquery, joins, where test,
 * sort, grouping, having test, skip/take paging and distinct), and its fluent init and clause
 * methods return this so calls can be chained. Entity metadata is resolved lazily and cached:
 * getEntity looks it up in the database metadata by the from-clause entity name, and
 * getEntityMetadata does the same by reflection on the package metadata. For a CompositeQuery both
 * lookups ask the member queries in turn and keep the first non-null answer. The set operations
 * wrap this query and another in a new CompositeQuery tagged with an operator code. Column data
 * types are worked out from the select items through two parallel families: a typed one for
 * DatabaseMetaData and a reflective one for any Object with matching getEntity, getAttribute and
 * getDataType methods.
 */
package com.sybase.persistence;

import com.sybase.afx.util.StringUtil;
import com.sybase.collections.GenericList;
import com.sybase.collections.StringList;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.DataType;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMetaData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class Query {

	protected int __entityFilter = 0;
	private DatabaseMetaData __dbMetaData;
	private EntityMetaData __entity;
	private TestCriteria __testCriteria;
	private SortCriteria __sortCriteria;
	private int __skip;
	private int __take;
	private boolean includeStyles;
	/**
	 * Defaults to 15 and is read and written only by the deprecated state criteria accessors.
	 */
	private int objectState = 15;
	protected GenericList<SelectItem> __selectItems;
	protected EntityAlias __entityAlias;
	protected QueryAlias __subQueryAlias;
	protected JoinCriteria __joinCriteria;
	private boolean __hasSubQuery = false;
	private GenericList<SelectItem> __groupByAttributes;
	private TestCriteria __havingTestCriteria;
	private boolean __distinct = false;
	private boolean __queryAsConnectedMode;
	/**
	 * Default take for the no-argument constructor, so a fresh query is effectively unpaged.
	 */
	public static final int MAX_LIMIT_SIZE = 999999;

	/**
	 * Only this constructor calls the _init hook; the others set skip and take directly from their
	 * arguments.
	 */
	public Query() {
		__skip = 0;
		__take = MAX_LIMIT_SIZE;
		_init();
	}

	/**
	 * The filter is cast to TestCriteria, so a non-null Filter of another type throws
	 * ClassCastException; a null or empty sort collection leaves the sort unset.
	 */
	@Deprecated
	public Query(int skip, int take, Filter filter,
			SortOrderCollection sortOrderCollection, int objectState,
			boolean includeStyles) {
		setSkip(skip);
		setTake(take);
		setTestCriteria((TestCriteria) filter);
		setSortOrder(sortOrderCollection);
		setStateCriteria(objectState);
		setIncludeStyles(includeStyles);
	}

	public Query(int _skip, int _take, TestCriteria _testCriteria,
			SortCriteria _sortCriteria) {
		setSkip(_skip);
		setTake(_take);
		setTestCriteria(_testCriteria);
		setSortCriteria(_sortCriteria);
	}

	public Query initEntity(EntityMetaData _entity) {
		setEntity(_entity);
		return this;
	}

	/**
	 * Returns an EntityMetaData of entity metadata this Query executes
	 * against.
	 * 
	 * @return EntityMetaData representing the entity query operates on
	 */
	public EntityMetaData getEntity() {
		// Each member gets this query's database metadata before it is asked, because its own
		// lookup by entity name needs it; the first member that yields an entity is cached here,
		// and if none does this returns null without trying this query's own alias.
		if (__entity == null && this instanceof CompositeQuery) {
			CompositeQuery cq = (CompositeQuery)this;
			GenericList<Query> queries = cq.getQueries();
			Query q;
			Iterator<Query> iterator = queries.iterator();
			while (iterator.hasNext()) {
				q = iterator.next();
				q.setDatabaseMetaData(__dbMetaData);
				if (q.getEntity() != null) {
					__entity = q.getEntity();
					return __entity;
				}
			}
			return __entity;
		}
		// Looks the entity up by the name given in from(String, String) and caches it; the
		// database metadata must already be set, or this throws NullPointerException.
		if (__entity == null && __entityAlias != null) {
			__entity = (EntityMetaData) __dbMetaData.getClass(__entityAlias
					.getEntity());
		}
		return __entity;
	}

	/**
	 * Sets the {@link EntityMetaData} this Query executes against.
	 * 
	 * @param _entity
	 *            EntityMetaData representing the entity query operates on
	 */
	public void setEntity(EntityMetaData _entity) {
		__entity = _entity;
		// Passes this query's database metadata and the entity to the members, but a member keeps
		// its own entity when its own lookup already finds one.
		if (this instanceof CompositeQuery) {
            for (Query query : ((CompositeQuery)this).getQueries()) {
                query.setDatabaseMetaData(getDatabaseMetaData());
                if (query.getEntity() == null) {
                    query.setEntity(_entity);
                }
            }
        }

	}

	public Query initTestCriteria(TestCriteria _testCriteria) {
		setTestCriteria(_testCriteria);
		return this;
	}

	public int getEntityFilter() {
		return __entityFilter;
	}

	public void setEntityFilter(int _entityFilter) {
		__entityFilter = _entityFilter;
	}

	public TestCriteria getTestCriteria() {
		return __testCriteria;
	}

	/**
	 * Sets the {@link TestCriteria} this Query executes against.
	 * 
	 * @param _testCriteria
	 *            TestCriteria representing the query condition
	 */
	public void setTestCriteria(TestCriteria _testCriteria) {
		__testCriteria = _testCriteria;
	}

	public Query initSortCriteria(SortCriteria _sortCriteria) {
		setSortCriteria(_sortCriteria);
		return this;
	}

	public SortCriteria getSortCriteria() {
		return __sortCriteria;
	}

	/**
	 * Sets the {@link SortCriteria} this Query executes against.
	 * 
	 * @param _sortCriteria
	 *            SortCriteria representing the sort
	 */
	public void setSortCriteria(SortCriteria _sortCriteria) {
		__sortCriteria = _sortCriteria;
	}

	@Deprecated
	public SortOrderCollection getSortOrder() {
		return getSortOrderCollection();
	}

	@Deprecated
	public void setSortOrder(SortOrderCollection sortOrderCollection) {
		// A null or empty collection leaves the current sort alone; otherwise the entries are
		// copied into a new SortOrderList that replaces the order-by list, creating a SortCriteria
		// if there is none.
		if (sortOrderCollection != null && sortOrderCollection.count() > 0) {
			SortOrderList list = new SortOrderList();

			for (int i = 0; i < sortOrderCollection.count(); i++) {
				list._add(sortOrderCollection.getByIndex(i));
			}

			if (__sortCriteria == null) {
				__sortCriteria = new SortCriteria();
			}
			__sortCriteria.setOrderBy(list);
		}
	}

	@Deprecated
    private SortOrderCollection getSortOrderCollection() {
        // Returns null when no sort criteria exist, and otherwise a new collection holding the
        // order-by entries, which may be empty.
        SortOrderCollection collection = null;
        if (__sortCriteria != null) {
            SortOrderList sol = __sortCriteria.getOrderBy();
            collection = new SortOrderCollection();
            if (sol.size() > 0) {
                for (int i = 0; i < sol.size(); i++) {
                    collection.add(sol.get(i));
                }
            }
        }
        return collection;
    }

	public Query initSkip(int _skip) {
		setSkip(_skip);
		return this;
	}

	public int getSkip() {
		return __skip;
	}

	/**
	 * Sets the <i>skip</i> value of this Query. <i>skip</i> represents the
	 * number of objects to skip before results are returned.
	 * 
	 * @param _skip
	 *            Skip representing the number of objects to be skipped in a
	 *            query
	 */
	public void setSkip(int _skip) {
		__skip = _skip;
	}

	public Query initTake(int _take) {
		setTake(_take);
		return this;
	}

	public int getTake() {
		return __take;
	}

	/**
	 * Sets the <i>take</i> value of this Query. Take value represents the total
	 * number of objects to return to client in a single response to query.
	 * 
	 * @param _take
	 *            Take representing the number of objects to be taken in a
	 *            query
	 */
	public void setTake(int _take) {
		__take = _take;
	}

	@Deprecated
	public boolean getIncludeStyles() {
		return includeStyles;
	}

	@Deprecated
	public void setIncludeStyles(boolean includeStyles) {
		this.includeStyles = includeStyles;
	}

	@Deprecated
	public int getStateCriteria() {
		return objectState;
	}

	@Deprecated
	public void setStateCriteria(int objectState) {
		this.objectState = objectState;
	}

	protected void _init() {
	}

	/**
	 * Runs select on ",b,", which yields one select item "b" because the empty segments around the
	 * commas are dropped.
	 */
	public static void main(String[] args) {
		Query q = new Query();
		q.select(",b,");
	}

	/**
	 * Replaces any earlier select list. Segments are cut at each comma and empty ones are skipped
	 * before trimming: for ",b," the first comma at 0 equals fromIndex and is skipped, the comma
	 * at 2 yields "b", and fromIndex 3 equals the length, so no tail is added. A segment of only
	 * spaces is still kept and reaches SelectItem.get trimmed to an empty string.
	 */
	public Query select(String items) {
		int fromIndex = 0;
		StringList tokens = new StringList(8);
		while (true) {
			int index = items.indexOf(',', fromIndex);
			if (index == -1)
				break;
			if (fromIndex != index)
				tokens.add(items.substring(fromIndex, index));
			fromIndex = index + 1;
		}
		if (fromIndex < items.length())
			tokens.add(items.substring(fromIndex));

		__selectItems = new GenericList<SelectItem>(tokens.size());
		for (int i = 0; i < tokens.size(); i++) {
			String token = tokens.get(i);
			String tt = StringUtil.trim(token);
			SelectItem si = SelectItem.get(tt);
			__selectItems.add(si);
		}
		return this;
	}

	/**
	 * Also drops any joins, so join must be called after from, not before.
	 */
	public Query from(String entity, String alias) {
		EntityAlias entityAlias = new EntityAlias();
		entityAlias.setEntity(entity);
		entityAlias.setAlias(alias);
		__entityAlias = entityAlias;
		__joinCriteria = null;
		return this;
	}

	/**
	 * Sets the subquery flag, which later makes type lookups go to this subquery; from(String,
	 * String) does not reset the flag, and this method leaves the entity alias and joins as they
	 * are.
	 */
	public Query from(Query query, String alias) {
		__hasSubQuery = true;
		QueryAlias queryAlias = new QueryAlias();
		queryAlias.setAlias(alias);
		queryAlias.setQuery(query);
		__subQueryAlias = queryAlias;
		return this;
	}

	public GenericList<SelectItem> getGroupByAttributes() {
		return __groupByAttributes;
	}

	public TestCriteria getHavingTestCriteria() {
		return __havingTestCriteria;
	}

	/**
	 * When a from-clause entity is set, an item without an entity prefix must match an "as" alias
	 * in the select list, or a PersistenceException is thrown. That check reads the select list,
	 * so select must be called before groupBy in that case.
	 */
	public Query groupBy(String groupByAttributes) {
		StringList tokens = StringList.getCommaSeparatedList(groupByAttributes);
		__groupByAttributes = new GenericList<SelectItem>(tokens.size());
		for (Iterator<String> iterator = tokens.iterator(); iterator.hasNext();) {
			String token = iterator.next();
			String tt = StringUtil.trim(token);
			SelectItem si = SelectItem.get(tt);
			if (__entityAlias != null && si.getAlias() == null
					&& !checkGroupByAlias(tt))
				throw new PersistenceException(
						PersistenceException.ATTRIBUTE_MUST_HAVE_ALIAS,
						"the attribute after GROUP BY must have alias :" + token);
			__groupByAttributes.add(si);
		}
		return this;
	}

	/**
	 * Check if item after GROUP BY has a matching alias in select list. If the
	 * part after GROUP BY has a matching alias name with one of the attribute
	 * in select list, it can be used without entityName prefix. For example:
	 * select FirstName as x, LastName as y from t where z...x >= ...
	 * group by x,y
	 * 
	 * @param token
	 *            the item after GROUP BY
	 * @return true if the item matches an alias in the select list
	 */
	private boolean checkGroupByAlias(String token) {
		// Compares the trimmed token with each select item's "as" alias using exact,
		// case-sensitive equality and stops at the first match.
		boolean isAlias = false;
		SelectItem si;
		for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();) {
			si = it.next();
			if (si.getAsAlias() != null && si.getAsAlias().equals((StringUtil.trim(token)))) {
				isAlias = true;
				break;
			}
		}
		return isAlias;
	}

	public Query having(TestCriteria test) {
		__havingTestCriteria = test;
		return this;
	}

	public DatabaseMetaData getDatabaseMetaData() {
		return __dbMetaData;
	}

	public void setDatabaseMetaData(DatabaseMetaData value) {
		__dbMetaData = value;
	}

	/**
	 * The four set operations differ only in the operator code they pass: 0 for union, 1 for union
	 * all, 2 for except and 3 for intersect. The list holds this query first and the argument
	 * second.
	 */
	public CompositeQuery union(Query that) {
		GenericList<Query> queries = new GenericList<Query>();
		queries.add(this);
		queries.add(that);

		return new CompositeQuery().initOperator(
				0).initQueries(queries);
	}

	public CompositeQuery unionAll(Query that) {
		GenericList<Query> queries = new GenericList<Query>();
		queries.add(this);
		queries.add(that);

		return new CompositeQuery().initOperator(
				1).initQueries(queries);
	}

	public CompositeQuery except(Query that) {
		GenericList<Query> queries = new GenericList<Query>();
		queries.add(this);
		queries.add(that);

		return new CompositeQuery().initOperator(
				2).initQueries(queries);
	}

	public CompositeQuery intersect(Query that) {
		GenericList<Query> queries = new GenericList<Query>();
		queries.add(this);
		queries.add(that);

		return new CompositeQuery().initOperator(
				3).initQueries(queries);
	}

	/**
	 * Conditions accumulate in call order in a JoinCriteria created on first use; a later
	 * from(String, String) discards them all.
	 */
	public Query join(String entity, String entityAlias, String leftItem,
			String rightItem) {
		if (__joinCriteria == null)
			__joinCriteria = new JoinCriteria();
		JoinCondition item = new JoinCondition();
		item.setEntity(entity);
		item.setAlias(entityAlias);
		item.setLeftItem(leftItem);
		item.setRightItem(rightItem);
		__joinCriteria.add(item);

		return this;
	}

	/**
	 * Sets the test criteria used as the where clause of this query.
	 * 
	 * @param test
	 *            the where condition
	 * @return this
	 */
	public Query where(TestCriteria test) {
		setTestCriteria(test);
		return this;
	}

	/**
	 * Replaces the sort criteria with a single attribute sorted in the given
	 * order.
	 * 
	 * @param attribute
	 *            to be sorted
	 * @param order
	 *            the sort order
	 * @return this
	 */
	public Query orderBy(String attribute, int order) {
		// Replaces any existing sort, so when orderBy is chained only the last call's attribute
		// stays.
		setSortCriteria(new SortCriteria());
		getSortCriteria().add(attribute, order);
		return this;
	}

	public EntityAlias getEntityAlias() {
		return __entityAlias;
	}

	public JoinCriteria getJoinCriteria() {
		return __joinCriteria;
	}

	public void setJoinCriteria(JoinCriteria joinCriteria){
		__joinCriteria = joinCriteria;
	}
	
	public GenericList<SelectItem> getSelectItems() {
		return __selectItems;
	}

	/**
	 * Sets Select items for the current Query.
	 * 
	 * @param selectItems
	 *            SelectItems associated with Query.
	 */
	public void setSelectItems(GenericList<SelectItem> selectItems) {
		// Items without a subquery get a full name of alias, a dot and the attribute; a null alias
		// becomes the text "null" through string concatenation, giving "null.name" for attribute
		// "name".
		__selectItems = selectItems;
		for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();) {
			SelectItem si = it.next();
			if (si.getQuery() == null) {
				si.setFullName(si.getAlias() + "." + si.getAttribute());
			}
		}
	}

	public boolean hasSubQuery() {
		return __hasSubQuery;
	}

	public QueryAlias getSubQueryAlias() {
		return __subQueryAlias;
	}

	public boolean getDistinct() {
		return __distinct;
	}

	public void setDistinct(boolean value) {
		__distinct = value;
	}

	public void setConnectedResultSetEnabled(boolean value) {
		__queryAsConnectedMode = value;
	}

	public boolean getConnectedResultSetEnabled() {
		return __queryAsConnectedMode;
	}

	/**
	 * A composite query answers from its first member only, and an empty one gives null. Otherwise
	 * the first select item is used whose attribute is null, equals attr or has attr as its "as"
	 * alias; if none matches, or there is no select list, the result is null. Passing an argument
	 * whose static type is Object picks the reflective overload instead.
	 */
	public DataType getAttributeDataType(DatabaseMetaData dbMetaData, String attr)
	{
		DataType type = null;
		if(this instanceof CompositeQuery)
		{
			CompositeQuery cq = (CompositeQuery)this;
			ArrayList<Query> queries = cq.getQueries();
			Iterator<Query> iterator = queries.iterator();
			while(iterator.hasNext())
			{
				Query query = iterator.next();
				type = query.getAttributeDataType(dbMetaData,attr);
				break;
			}
			return type;
		}
		if(__selectItems != null)
		{
			for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();)
			{
				SelectItem si = it.next();
				if (si.getAttribute() == null ||
					si.getAttribute().equals(attr) ||
					(si.getAsAlias()!=null && si.getAsAlias().equals(attr)))
				{
					// A scalar subquery item takes the type of that subquery's first column.
					if(si.getQuery()!= null)
					{
						type = si.getQuery().getFirstAttributeDataType(dbMetaData);
						break;
					}
					if(!__hasSubQuery)
					{
						String aggregate = si.getAggregate();
						// For example an item aliased "total" with aggregate "COUNT" lowercases to
						// "count" and yields int; "avg" yields the nullable double type, and any
						// other aggregate falls through to the attribute's declared type.
						if (aggregate!=null && aggregate.toLowerCase().equals("count"))
						{
							type = DataType.forName("int");
							break;
						}
						if (aggregate!=null && aggregate.toLowerCase().equals("avg"))
						{
							type = DataType.forName("double?");
							break;
						}
						// This path needs from(String, String) to have set the entity alias; the
						// item's attribute is then looked up on that entity.
						String entityName = __entityAlias.getEntity();
						AttributeMetaData amd = dbMetaData.getClass(entityName).getAttribute(si.getAttribute());
						type = amd.getDataType();
						break;
					}
					else
					{
						// With a subquery as the source, the item's attribute is resolved against
						// that subquery's columns.
						type = __subQueryAlias.getQuery().getAttributeDataType(dbMetaData,si.getAttribute());
						break;
					}
				}
			}
		}
		return type;
	}

	/**
	 * Only the first select item is ever examined, because every path through the loop breaks.
	 * Failing a subquery or aggregate, it asks getAttributeDataType for that item's attribute
	 * name. An empty select list gives null, and a null one throws NullPointerException.
	 */
	public DataType getFirstAttributeDataType(DatabaseMetaData dbMetaData)
	{
		DataType type = null;
		for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();)
		{
			SelectItem si = it.next();
			if(si.getQuery()!= null)
			{
				type = si.getQuery().getFirstAttributeDataType(dbMetaData);
				break;
			}
			String aggregate = si.getAggregate();
			if (aggregate!=null && aggregate.toLowerCase().equals("count"))
			{
				type = DataType.forName("int");
				break;
			}
			if (aggregate!=null && aggregate.toLowerCase().equals("avg"))
			{
				type = DataType.forName("double?");
				break;
			}

			type = getAttributeDataType(dbMetaData, si.getAttribute());
			break;
		}
		return type;
	}

	/**
	 * Converts <code>Query</code> object to a String.
	 * 
	 * @return a String representation of the object.
	 */
	@Override
	public String toString() {
		// Renders only the select list, or "*" when there is none, and the from-clause entity
		// name, for example "select a,b from E"; joins, conditions, grouping, sort and paging are
		// left out.
		StringBuilder result = new StringBuilder();
		result.append("select ");
		GenericList<SelectItem> selectItems = getSelectItems();
		if (selectItems != null) {
			SelectItem item;
			boolean first = true;
			Iterator<SelectItem> iterator = selectItems.iterator();
			while (iterator.hasNext()) {
				item = iterator.next();
				if (!first) {
					result.append(",");
				}
				result.append(item.toString());
				if (first) {
					first = false;
				}
			}
		}
		else {
			result.append("*");
		}

		// creates from clause by entityAlias
		if (__entityAlias != null) {
			result.append(" from " + __entityAlias.getEntity());
		}
		return result.toString();
	}

	/**
	 * A cache used during query execution on embedded side.
	 */
	private Object __entityMetadata;
	/**
	 * Object whose public getEntity(String) method is called by reflection to find the entity
	 * metadata.
	 */
	private Object __packageMetadata;

	public Object getEntityMetadata() {
		// Same member search as getEntity, but the package metadata is handed down instead of the
		// database metadata.
		if (__entityMetadata == null && this instanceof CompositeQuery) {
			CompositeQuery cq = (CompositeQuery)this;
			GenericList<Query> queries = cq.getQueries();
			Query q;
			Iterator<Query> iterator = queries.iterator();
			while (iterator.hasNext()) {
				q = iterator.next();
				q.setPackageMetadata(__packageMetadata);
				if (q.getEntityMetadata() != null) {
					__entityMetadata = q.getEntityMetadata();
					return __entityMetadata;
				}
			}
			return __entityMetadata;
		}
		// Any failure, including a missing package metadata or getEntity method, is rethrown as an
		// entity-not-found PersistenceException; a null result is not cached, so the lookup runs
		// again on the next call.
		if (__entityMetadata == null && __entityAlias != null) {
			try {
				Method m = __packageMetadata.getClass().getMethod("getEntity", new Class[]{ String.class });
				__entityMetadata = m.invoke(__packageMetadata, new Object[]{ __entityAlias.getEntity() });
			} catch (Exception e) {
				throw new PersistenceException(PersistenceException.ENTITY_NOT_FOUND, e);
			}
		}
		return __entityMetadata;
	}

	public final void setEntityMetadata(Object _entityMetadata) {
		__entityMetadata = _entityMetadata;
		// Each member's own lookup runs first, so a member that has a from-clause entity but no
		// package metadata throws there; only members whose lookup gives null receive this value.
		if (this instanceof CompositeQuery) {
			CompositeQuery cq = (CompositeQuery)this;
			ArrayList<Query> queries = cq.getQueries();
			Iterator<Query> iterator = queries.iterator();
			Query q;
			while (iterator.hasNext()) {
				q = iterator.next();
				if (q.getEntityMetadata() == null) {
					q.setEntityMetadata(__entityMetadata);
				}
			}
		}
	}

	public Object getPackageMetadata() {
		return __packageMetadata;
	}

	public void setPackageMetadata(Object o) {
		__packageMetadata = o;
	}

	/**
	 * Follows the same matching rules as the DatabaseMetaData overload. Because dbMetaData is
	 * statically an Object, the recursive calls stay in this reflective family.
	 */
	public com.sybase.reflection.DataType getAttributeDataType(Object dbMetaData, String attr)
	{
		com.sybase.reflection.DataType type = null;
		if(this instanceof CompositeQuery)
		{
			CompositeQuery cq = (CompositeQuery)this;
			ArrayList<Query> queries = cq.getQueries();
			Iterator<Query> iterator = queries.iterator();
			while(iterator.hasNext())
			{
				Query query = iterator.next();
				type = query.getAttributeDataType(dbMetaData,attr);
				break;
			}			
			return type;
		}
		if(__selectItems != null)
		{
			for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();)
			{
				SelectItem si = it.next();
				if (si.getAttribute() == null ||
					si.getAttribute().equals(attr) ||
					(si.getAsAlias()!=null && si.getAsAlias().equals(attr)))
				{
					if(si.getQuery()!= null)
					{
						type = si.getQuery().getFirstAttributeDataType(dbMetaData);
						break;
					}						
					if(!__hasSubQuery)
					{
						String aggregate = si.getAggregate();
						if (aggregate!=null && aggregate.toLowerCase().equals("count"))
						{
							type = com.sybase.reflection.DataType.forName("int");
							break;
						}
						if (aggregate!=null && aggregate.toLowerCase().equals("avg"))
						{
							type = com.sybase.reflection.DataType.forName("double?");
							break;
						}
						String entityName = __entityAlias.getEntity();
						// Chains getEntity(String), getAttribute(String) and getDataType() by
						// reflection on the runtime classes; any failure, including a null return
						// partway through, becomes a PersistenceException saying the data type
						// could not be determined.
						try {
 							Method getEntity = dbMetaData.getClass().getMethod("getEntity", new Class[]{ String.class });
							Object entityMetadata = getEntity.invoke(dbMetaData, new Object[]{ entityName });
							Method getAttribute = entityMetadata.getClass().getMethod("getAttribute", new Class[]{ String.class });
							Object attributeMetadata = getAttribute.invoke(entityMetadata, new Object[]{ si.getAttribute() });
							Method getDataType = attributeMetadata.getClass().getMethod("getDataType", new Class[]{});
							type = (com.sybase.reflection.DataType) getDataType.invoke(attributeMetadata, new Object[]{});
						} catch (Exception e) {
							throw new PersistenceException(PersistenceException.UNABLE_DETERMINE_DATA_TYPE, e);
						}
						break;
					}
					else
					{
						type = __subQueryAlias.getQuery().getAttributeDataType(dbMetaData,si.getAttribute());
						break;
					}
				}
			}
		}
		return type;
	}

	/**
	 * Reflective counterpart of the typed getFirstAttributeDataType: only the first select item is
	 * examined, and the attribute fallback goes through the Object overload.
	 */
	public com.sybase.reflection.DataType getFirstAttributeDataType(Object dbMetaData)
	{
		com.sybase.reflection.DataType type = null;
		for (Iterator<SelectItem> it = __selectItems.iterator(); it.hasNext();)
		{
			SelectItem si = it.next();
			if(si!=null){
				if(si.getQuery()!= null)
				{
					type = si.getQuery().getFirstAttributeDataType(dbMetaData);
					break;
				}
			}
			String aggregate = si.getAggregate();
			if (aggregate!=null && aggregate.toLowerCase().equals("count"))
			{
				type = com.sybase.reflection.DataType.forName("int");
				break;
			}
			if (aggregate!=null && aggregate.toLowerCase().equals("avg"))
			{
				type = com.sybase.reflection.DataType.forName("double?");
				break;
			}

			type = getAttributeDataType(dbMetaData, si.getAttribute());
			break;
		}
		return type;
	}
}
