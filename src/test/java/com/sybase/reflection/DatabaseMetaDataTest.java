/*
 * Builds a small package model by hand, the way a generated one is built, and tests it. The model
 * has an entity Customer with a key, attributes, an association and an index, a plain entity
 * Order, and a service Mailer. The tests check lookups by name and id, the NoSuchClassException
 * names on a miss, and how OperationMetaData validates arguments and invokes a method on a
 * structure. Constructing PackageMetaData is enough to run initializeMetaData and fill its fields.
 */
package com.sybase.reflection;

import com.sybase.collections.ObjectList;
import com.sybase.persistence.AbstractStructure;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class DatabaseMetaDataTest {
    /**
     * The structure the invoked operation runs on; rename returns the previous name, so the test
     * sees both the result and the side effect.
     */
    public static class Customer extends AbstractStructure {
        public String name = "Bob";

        public String rename(String value) {
            String old = name;
            name = value;
            return old;
        }
    }

    /** A package's metadata, built as a generated one builds it: init calls, then finishInit. */
    static class PackageMetaData extends DatabaseMetaData {
        EntityMetaDataEx customer;
        EntityMetaData order;
        ServiceMetaData mailer;
        AttributeMetaData id;
        AssociationMetaData orders;
        IndexMetaData byName;

        /**
         * Attribute ids 1 to 4 are local to Customer, while class ids 1 to 3 are what
         * getClass(int) and getEntity(int) look up.
         */
        @Override
        protected void initializeMetaData() {
            id = new AttributeMetaData().initId(1).initName("id").initColumn("\"id\"").initColumnType("integer")
                .initDataType(DataType.forName("int"));
            AttributeMetaData name = new AttributeMetaData().initId(2).initName("name").initColumn("\"name\"")
                .initDataType(DataType.forName("string"));
            // Given no data type because it only serves as the approve operation's flag, found by
            // the operation name plus "Called".
            AttributeMetaData approveCalled = new AttributeMetaData().initId(3).initName("approveCalled");
            orders = new AssociationMetaData();
            orders.initId(4).initName("orders").initPersistent(false);
            byName = new IndexMetaData().initName("byName").initUnique(true)
                .initAttributes(Collections.singletonList(name));
            customer = new EntityMetaDataEx(this);
            customer.initId(1).initName("Customer").initAttributes(Arrays.asList(id, name, orders, approveCalled))
                .finishInit();
            // The table, key attribute and index are set after finishInit, by changing the lists
            // Customer exposes.
            customer.initTable("customer");
            customer.getKeyAttributes().add(id);
            customer.getIndice().add(byName);
            // Comma-separated operation names; each one gets a flag only if an attribute named
            // after it plus "Called" exists.
            customer.initNonDefaultCUDOperations("approve,reject");
            order = new EntityMetaData(this);
            order.initId(2).initName("Order").finishInit();
            mailer = new ServiceMetaData(this);
            mailer.initId(3).initName("Mailer").finishInit();

            ClassMetaDataList classes = new ClassMetaDataList();
            classes.addThis(customer).addThis(order).addThis(mailer);
            EntityMetaDataList entities = new EntityMetaDataList();
            entities.addThis(customer).addThis(order);
            ServiceMetaDataList services = new ServiceMetaDataList();
            services.add(mailer);
            // Both entities go into the class and entity maps, while Mailer goes only into the
            // class and service maps; that is why getEntity("Mailer") and getService("Customer")
            // fail below.
            ClassMap classMap = new ClassMap();
            EntityMap entityMap = new EntityMap();
            for (EntityMetaData e : entities) {
                classMap.put(e.getName(), e);
                entityMap.put(e.getName(), e);
            }
            classMap.put("Mailer", mailer);
            ServiceMap serviceMap = new ServiceMap();
            serviceMap.put("Mailer", mailer);
            EntityListMap groups = new EntityListMap();
            groups.put("default", entities);
            initDatabaseName("pkg.udb").initClassList(classes).initEntityList(entities).initServiceList(services)
                .initClassMap(classMap).initEntityMap(entityMap).initServiceMap(serviceMap).finishInit();
            // Maps the synchronization group "default" to both entities, in list order.
            initEntityListMap(groups);
        }
    }

    @Test
    public void modelAnswersLookupsByNameAndId() {
        PackageMetaData db = new PackageMetaData();
        assertSame(db.customer, db.getClass("Customer"));
        // Mailer has class id 3, yet getEntity(3) fails below, because lookup by entity id covers
        // only entities.
        assertSame(db.mailer, db.getClass(3));
        assertSame(db.order, db.getEntity(2));
        assertSame(db.order, db.getEntity("Order"));
        assertSame(db.mailer, db.getService("Mailer"));
        assertEquals(Arrays.asList(db.customer, db.order), db.getEntitiesBySynchronizationGroups("default"));

        EntityMetaDataEx customer = db.customer;
        assertEquals(Collections.singletonList(db.id), customer.getKeyAttributes());
        assertEquals(Collections.singletonList(db.orders), customer.getAssociations());
        // Index names match regardless of case.
        assertSame(db.byName, customer.getIndex("BYNAME"));
        assertNull(customer.getIndex("byCity"));
        assertSame(db.id, customer.getAttribute("id"));
        assertNull(customer.tryGetAttribute("zip"));
        // "reject" has no rejectCalled attribute and is skipped.
        assertEquals(Collections.singletonList(customer.getAttribute("approveCalled")),
            customer.getNonDefaultOperationCalledFlags());

        // Each miss names what was looked for, with a prefix that tells which lookup failed.
        assertNoSuchClass("Nobody", () -> db.getClass("Nobody"));
        assertNoSuchClass("entity with index: 9", () -> db.getClass(9));
        assertNoSuchClass("entity: 3", () -> db.getEntity(3));
        assertNoSuchClass("entity: Mailer", () -> db.getEntity("Mailer"));
        assertNoSuchClass("service: Customer", () -> db.getService("Customer"));
        try {
            customer.getAttribute("zip");
            fail();
        } catch (NoSuchAttributeException e) {
            assertEquals("zip", e.getName());
            assertEquals(NoSuchAttributeException.NO_SUCH_ATTRIBUTE, e.getErrorCode());
        }
    }

    /**
     * Expects NoSuchClassException carrying exactly this name; the name is also the failure
     * message if nothing is thrown.
     */
    private static void assertNoSuchClass(String name, Runnable lookup) {
        try {
            lookup.run();
            fail(name);
        } catch (NoSuchClassException e) {
            assertEquals(name, e.getName());
        }
    }

    @Test
    public void operationChecksItsParametersAndIsInvoked() {
        PackageMetaData db = new PackageMetaData();
        ParameterMetaDataList parameters = new ParameterMetaDataList();
        parameters.add(new ParameterMetaData().initName("value").initDataType(DataType.forName("string")));
        OperationMetaData rename = new OperationMetaData(db.customer).initId(1).initName("rename")
            .initParameters(parameters).initReturnType(DataType.forName("string")).finishInit();

        // The full name is the operation name followed by its parameter type names in parentheses.
        assertEquals("rename(string)", rename.getFullName());
        assertSame(parameters.get(0), rename.getParameter("value"));
        try {
            rename.getParameter("other");
            fail();
        } catch (NoSuchParameterException e) {
            assertEquals("other", e.getName());
        }

        ObjectList args = new ObjectList();
        args.add("Ann");
        rename.validateParameters(args);
        // Missing arguments, a null list, an Integer for a string parameter and null for a
        // non-nullable string all throw IllegalArgumentException.
        assertInvalid(rename, new ObjectList());
        assertInvalid(rename, null);
        args.set(0, 5);
        assertInvalid(rename, args);
        args.set(0, null);
        assertInvalid(rename, args);
        // Replacing the entry in the parameter list changes what the operation accepts: "string?"
        // allows null, so the same arguments now pass.
        parameters.set(0, new ParameterMetaData().initName("value").initDataType(DataType.forName("string?")));
        rename.validateParameters(args);

        Customer bob = new Customer();
        // invoke calls the structure's rename with the argument and returns its result, the
        // previous name.
        assertEquals("Bob", rename.invoke(bob, new Object[] {"Ann"}));
        assertEquals("Ann", bob.name);
        try {
            // An operation the structure has no method for throws NoSuchOperationException naming
            // it on invoke.
            new OperationMetaData(db.customer).initName("delete").finishInit().invoke(bob, null);
            fail();
        } catch (NoSuchOperationException e) {
            assertEquals("delete", e.getName());
        }
    }

    private static void assertInvalid(OperationMetaData operation, ObjectList args) {
        try {
            operation.validateParameters(args);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
