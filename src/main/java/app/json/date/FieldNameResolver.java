/*
 * Strategy that maps a reflected field to its name.
 */
package app.json.date;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String translateName(Field field);
}
