// Stand-in for Realm Java's RealmObjectSchema (in-memory Realm, see RealmStore and RealmSchema): records
// the fields a migration declares for one class.
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Field> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Only records the field: stored objects are not changed, and any class is accepted as the
     * type. Realm adds a column to the class's table and rejects field types it does not support.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Set<FieldAttribute> attributeSet = EnumSet.noneOf(FieldAttribute.class);
        attributeSet.addAll(Arrays.asList(attributes));
        if (attributeSet.contains(FieldAttribute.PRIMARY_KEY)) {
            for (Field field : fields.values()) {
                if (field.attributes.contains(FieldAttribute.PRIMARY_KEY)) {
                    throw new IllegalStateException(className + " already has a primary key: " + field.name);
                }
            }
        }
        return put(new Field(fieldName, fieldType.getName(), attributeSet));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(new Field(fieldName, objectSchema.className, EnumSet.noneOf(FieldAttribute.class)));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(new Field(fieldName, "RealmList<" + objectSchema.className + ">", EnumSet.noneOf(FieldAttribute.class)));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return put(new Field(fieldName, "RealmList<" + primitiveType.getName() + ">", EnumSet.noneOf(FieldAttribute.class)));
    }

    /**
     * Removing a field the record does not hold changes nothing: objects of the store's classes may
     * predate the record.
     */
    public RealmObjectSchema removeField(String fieldName) {
        // Realm throws for a field the class does not have.
        fields.remove(fieldName);
        return this;
    }

    private RealmObjectSchema put(Field field) {
        if (fields.containsKey(field.name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + field.name);
        }
        fields.put(field.name, field);
        return this;
    }

    private static final class Field {
        final String name;
        final String type;
        final Set<FieldAttribute> attributes;

        Field(String name, String type, Set<FieldAttribute> attributes) {
            this.name = name;
            this.type = type;
            this.attributes = attributes;
        }
    }
}
