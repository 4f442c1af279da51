package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Makes the names of {@link JsonProperty} reach Moshi and Gson. */
public final class JsonNames {

    public static final FieldNamingStrategy GSON_NAMING = field -> {
        JsonProperty property = field.getAnnotation(JsonProperty.class);
        return property != null ? property.name() : field.getName();
    };

    public static final JsonAdapter.Factory MOSHI_FACTORY = new NamesFactory();

    private JsonNames() {
    }

    public static Gson gson() {
        return new GsonBuilder().setFieldNamingStrategy(GSON_NAMING).create();
    }

    public static Moshi moshi() {
        return new Moshi.Builder().add(MOSHI_FACTORY).build();
    }

    /** Field name to JSON name, for the annotated fields of a class and its superclasses. */
    static Map<String, String> names(Class<?> type) {
        Map<String, String> names = new HashMap<>();
        for (Class<?> c = type; c != null && !isPlatform(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProperty property = field.getAnnotation(JsonProperty.class);
                if (property != null && !Modifier.isStatic(field.getModifiers())) {
                    names.put(field.getName(), property.name());
                }
            }
        }
        return names;
    }

    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("kotlin.");
    }

    private static Object rename(Object value, Map<String, String> names) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<Object, Object> renamed = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String key = names.get(String.valueOf(entry.getKey()));
            renamed.put(key != null ? key : entry.getKey(), entry.getValue());
        }
        return renamed;
    }

    private static final class NamesFactory implements JsonAdapter.Factory {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            if (!annotations.isEmpty()) {
                return null;
            }
            Class<?> raw = Types.getRawType(type);
            if (raw.isInterface() || raw.isEnum() || raw.isArray() || isPlatform(raw)) {
                return null;
            }
            Map<String, String> toJson = names(raw);
            if (toJson.isEmpty()) {
                return null;
            }
            Map<String, String> fromJson = new HashMap<>();
            for (Map.Entry<String, String> entry : toJson.entrySet()) {
                fromJson.put(entry.getValue(), entry.getKey());
            }
            JsonAdapter<Object> delegate = moshi.nextAdapter(this, type, annotations);
            return new JsonAdapter<Object>() {
                @Override
                public Object fromJson(JsonReader reader) throws IOException {
                    return delegate.fromJsonValue(rename(reader.readJsonValue(), fromJson));
                }

                @Override
                public void toJson(JsonWriter writer, Object value) throws IOException {
                    writer.jsonValue(rename(delegate.toJsonValue(value), toJson));
                }
            }.nullSafe();
        }
    }
}
