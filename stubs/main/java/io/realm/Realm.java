// Stand-in for Realm (io.realm.Realm): the real database is native Android code that cannot run on
// this JVM. A small object store with only the members the app calls: objects live in memory, one
// table per class, and each commit writes the whole store with Gson to one file in the app's files
// folder (named by the configuration), which the first getDefaultInstance after init loads again.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every instance here shares one static store and one transaction flag, so a transaction begun
 * through any instance counts for all of them on every thread, whereas Realm keeps write
 * transactions per instance and per thread.
 */
public class Realm {

    // Dates are kept as milliseconds, so sorting on them after a reload keeps its order.
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            out.value(date.getTime());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            return new Date(in.nextLong());
        }
    }.nullSafe()).create();

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    // Null until loaded from the file; init and setDefaultConfiguration drop it.
    private static Map<Class<?>, List<RealmObject>> tables;
    private static boolean inTransaction;

    private Realm() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        tables = null;
        inTransaction = false;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // Realm rejects a null configuration with IllegalArgumentException; here null is stored,
        // and the next call that reaches file() fails on it instead.
        defaultConfiguration = configuration;
        tables = null;
        inTransaction = false;
    }

    public static Realm getDefaultInstance() {
        tables();
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) new ArrayList<>(table(clazz)));
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        save();
    }

    /**
     * Stores the object itself (it becomes the managed object), and the RealmObjects in its
     * RealmList and RealmObject fields.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        // The caller's object itself is stored, whereas Realm returns a separate managed copy and
        // leaves the argument unmanaged, so later edits to the argument reach the store here.
        checkInTransaction();
        add(object);
        return object;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        object.realm = null;
    }

    private void add(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        for (RealmObject stored : table) {
            if (stored == object) {
                return;
            }
        }
        table.add(object);
        object.realm = this;
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value instanceof RealmObject) {
                add((RealmObject) value);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmObject) {
                        add((RealmObject) item);
                    }
                }
            }
        }
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        Map<Class<?>, List<RealmObject>> all = tables();
        List<RealmObject> table = all.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            all.put(clazz, table);
        }
        return table;
    }

    private static File file() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before using Realm.");
        }
        return new File(context.getFilesDir(), defaultConfiguration.name);
    }

    private static Map<Class<?>, List<RealmObject>> tables() {
        if (tables != null) {
            return tables;
        }
        File file = file();
        Map<Class<?>, List<RealmObject>> loaded = new LinkedHashMap<>();
        if (file.exists()) {
            Realm realm = new Realm();
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                    Class<?> clazz = Class.forName(entry.getKey());
                    List<RealmObject> table = new ArrayList<>();
                    for (JsonElement row : entry.getValue().getAsJsonArray()) {
                        RealmObject object = (RealmObject) GSON.fromJson(row, clazz);
                        object.realm = realm;
                        table.add(object);
                    }
                    loaded.put(clazz, table);
                }
                long version = root.get("schemaVersion").getAsLong();
                RealmMigration migration = defaultConfiguration.migration;
                // Realm throws IllegalArgumentException when the stored version is newer than the
                // configured one; here that case is skipped, and migrate gets a DynamicRealm with
                // no members while the loaded rows are never rewritten.
                if (version < defaultConfiguration.schemaVersion && migration != null) {
                    migration.migrate(new DynamicRealm(), version, defaultConfiguration.schemaVersion);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        tables = loaded;
        return tables;
    }

    private static void save() {
        JsonObject all = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables().entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                rows.add(GSON.toJsonTree(object));
            }
            all.add(entry.getKey().getName(), rows);
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", defaultConfiguration.schemaVersion);
        root.add("tables", all);
        File file = file();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
