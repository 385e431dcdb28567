// Stand-in for Realm Java's @PrimaryKey (the real library needs Android native code): marks the field
// that the in-memory store (io.realm.RealmStore) uses to upsert objects.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
