/*
 * Runs storage operations one at a time for a shared instance, each on a new worker thread while
 * the caller blocks. Every public synchronized wrapper passes a fixed id and its arguments to
 * dispatchTask, which reduces the id by a key-derived divisor to pick a case. Most cases give a
 * task object the arguments, a one-element completion flag and, for reads, a one-element result
 * holder. They start it on a new Thread, wait on this monitor until the flag is true, and return
 * the holder's content, sometimes converted through the EntityStore. clearPermissions,
 * clearProfile and saveKeys skip the worker threads.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;
import com.pelriren.pelnelin.model.AppProfile;
import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.model.entity.TerminalCurrency;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that runs each operation on a worker thread and waits
 * until the worker marks it as completed.
 */
public class TaskOwner {
    /**
     * Built once in the constructor from the Context obtained by reflection. Cases 12 to 19 and 26
     * to 38 use it to convert between models and entities on the calling thread, and getStorage
     * hands it out through invokeStatic case 43.
     */
    private EntityStore storage;

    /**
     * Obtains a Context by calling a method found by reflection on AppContextHolder.appContext,
     * then builds the EntityStore from it. The class name and the method name are each rebuilt
     * from character codes before lookup. Any failure, checked or not, leaves the constructor
     * through sneakyThrow, so the object is never half built in a usable way.
     */
    public TaskOwner() {
        try {
            Context holderContext = AppContextHolder.appContext;
            // XOR with a constant, then narrowed to 16 bits by the short cast. The same seed feeds
            // every character of the class name.
            short classSeed = (short) (ClassNameKey.getKey() ^ 0x5e3b);
            // Room for at most 23 codes; input yielding more characters would overflow this array
            // with an ArrayIndexOutOfBoundsException.
            int[] classNameCodes = new int[23];
            CharIterator classNameChars = new CharIterator("");
            int classNameLength = 0;
            while (classNameChars.hasNext()) {
                int ch = classNameChars.next();
                CharMapper mapper = CharMapper.forChar(ch);
                int code = mapper.toCode(ch);
                // The shift cycles through ShiftTable.values by position, so a table of length n
                // reuses entry 0 at position n.
                short shift = ShiftTable.values[classNameLength % ShiftTable.values.length];
                // Each code is offset by the table shift XOR (2 × seed + position), then mapped
                // back through the same CharMapper that classified the character. For position 2
                // the added amount is ShiftTable.values[2] ^ (2 * classSeed + 2).
                classNameCodes[classNameLength] = mapper.fromCode(code + (shift ^ (classSeed + classSeed + classNameLength)));
                classNameLength++;
            }
            // a_2.g turns the first classNameLength codes into a Class. Only the filled prefix of
            // the array is passed.
            Class<?> contextClass = a_2.g(classNameCodes, 0, classNameLength);
            // Separate seed for the method name, built the same way as classSeed but from
            // MethodNameKey.
            short methodSeed = (short) (MethodNameKey.getKey() ^ 0x7121);
            int[] methodNameCodes = new int[21];
            CharIterator methodNameChars = new CharIterator("");
            int methodNameLength = 0;
            while (methodNameChars.hasNext()) {
                int ch = methodNameChars.next();
                CharMapper mapper = CharMapper.forChar(ch);
                // Unlike the class name, each code here is lowered by seed XOR position, with no
                // table shift; at position 3 that is methodSeed ^ 3.
                methodNameCodes[methodNameLength] = mapper.fromCode(mapper.toCode(ch) - (methodSeed ^ methodNameLength));
                methodNameLength++;
            }
            // Resolves the context through a reflectively looked-up method on the held context.
            Method method = a_2.x(methodNameCodes, 0, methodNameLength, contextClass, null);
            Object result;
            try {
                // Lets the method run even if it is not public.
                method.setAccessible(true);
                // Called with no arguments on the held context, so the looked-up method must take
                // no parameters.
                result = method.invoke(holderContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwraps reflection's wrapper so the outer catch rethrows the method's own
                // exception rather than InvocationTargetException.
                throw e.getCause();
            }
            // A result that is not a Context fails here with ClassCastException, which the outer
            // catch rethrows.
            Context context = (Context) result;
            this.storage = new EntityStore(context);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping or declaring it; sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static counterpart of dispatchTask using the same key-derived divisor; getInstance and
     * getStorage route through it. An id whose remainder matches neither case returns null.
     */
    public static Object invokeStatic(int taskId, Object... args) {
        switch (taskId % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 43:
                // args[0] must be a TaskOwner, otherwise ClassCastException. The field is returned
                // as is.
                return ((TaskOwner) args[0]).storage;
            case 44:
                // Locks the class object. getInstance is static synchronized and already holds
                // this lock, so the lock is simply re-entered on that path. Callers of
                // invokeStatic directly still get only one instance.
                synchronized (TaskOwner.class) {
                    if (TaskOwnerHolder.instance == null) {
                        // If the constructor throws, instance stays null and the next call tries
                        // again.
                        TaskOwnerHolder.instance = new TaskOwner();
                    }
                    return TaskOwnerHolder.instance;
                }
            default:
                return null;
        }
    }

    // Each operation starts a worker thread and waits on this monitor until the worker sets the completion flag.
    private Object dispatchTask(int taskId, Object... args) {
        try {
            // Stays true unless case 20, 30, 34 or 40 clears it; the other cases return a fixed
            // TRUE or a read value.
            boolean success = true;
            Object result;
            // The remainder keeps the sign of taskId, so the positive ids used here give
            // non-negative remainders smaller in magnitude than the divisor. Only 1 to 40 match a
            // case.
            switch (taskId % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 1:
                    // Public wrappers already hold this monitor, so the lock is re-entered there.
                    // For calls through the unsynchronized invoke, this block is what takes the
                    // lock.
                    synchronized (this) {
                        // A one-element array so the worker can change a value the caller still
                        // sees. The loop below ends only once completed[0] is true, and only the
                        // worker is given this array.
                        final boolean[] completed = {false};
                        // The instance is passed twice, together with the flag, so the task can
                        // reach this object and signal completion.
                        Thread worker = new Thread(new Checker2(this, this, completed));
                        worker.start();
                        // Re-enters the monitor already held. wait releases it completely,
                        // including the outer holds, so other threads can take it while the caller
                        // sleeps.
                        synchronized (this) {
                            while (!completed[0]) {
                                // The 3000 ms timeout makes the loop re-check the flag even
                                // without a notify. An InterruptedException goes to the outer
                                // catch and is rethrown.
                                wait(3000L);
                            }
                        }
                    }
                    // TRUE is returned whatever the worker did; no worker outcome reaches the
                    // caller on this path.
                    result = Boolean.TRUE;
                    break;
                case 2:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same start-and-wait pattern as case 1, with DatabaseInsertTask as the
                        // task.
                        Thread worker = new Thread(new DatabaseInsertTask(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 3:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same pattern with DatabaseWriter; the result is a fixed TRUE.
                        Thread worker = new Thread(new DatabaseWriter(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 4:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same pattern with RawQueryTask; no arguments are passed to the task.
                        Thread worker = new Thread(new RawQueryTask(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 5:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same pattern with RangeCheckTask; its outcome is not read back.
                        Thread worker = new Thread(new RangeCheckTask(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 6:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same pattern with DatabaseResetTask; the caller only learns that it
                        // finished.
                        Thread worker = new Thread(new DatabaseResetTask(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 7:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // The holder starts with an empty ArrayList, so if the worker adds or
                        // stores nothing the caller gets an empty list, never null.
                        final List[] results = {new ArrayList<>()};
                        // DaoLoader gets the list holder before the flag, so it can fill or
                        // replace results[0] before signalling.
                        Thread worker = new Thread(new DaoLoader(this, results, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // Read only after the flag is true, so the caller sees whatever list the
                        // worker left in the holder.
                        result = results[0];
                        break;
                    }
                case 8:
                    {
                        // args[0] must be a String or null, otherwise ClassCastException before
                        // any thread starts.
                        String appName = (String) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            final List[] results = {new ArrayList<>()};
                            // The name is passed through unchanged; the returned list is the
                            // holder's final content, empty by default.
                            Thread worker = new Thread(new QueryTask2(this, results, appName, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                            result = results[0];
                            break;
                        }
                    }
                case 9:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final List[] results = {new ArrayList<>()};
                        // Same list-read pattern as case 7, with DaoFetchTask and no arguments.
                        Thread worker = new Thread(new DaoFetchTask(this, results, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        result = results[0];
                        break;
                    }
                case 10:
                    {
                        String name = (String) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Starts as null; if the worker stores no entity, the caller receives
                            // null.
                            final FlagEntity[] entities = new FlagEntity[1];
                            Thread worker = new Thread(new DaoQueryTask(this, entities, name, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                            result = entities[0];
                            break;
                        }
                    }
                case 11:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // The entity holder starts with a new AppProfileEntity, unlike the other
                        // reads, whose holders start empty.
                        final AppProfileEntity[] entity = {new AppProfileEntity()};
                        AppProfile appProfile = new AppProfile();
                        // The result is the AppProfile created here, chosen before the worker
                        // starts. ConfigLoadTask receives that same object, so whatever it fills
                        // in is what the caller gets back.
                        result = appProfile;
                        Thread worker = new Thread(new ConfigLoadTask(this, entity, appProfile, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        break;
                    }
                case 12:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Empty holder; whatever the worker stores, including null, goes through
                        // storage.fromParamsEntity.
                        final CachedData[] entity = new CachedData[1];
                        Thread worker = new Thread(new QueryTask3(this, entity, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // Converted on the calling thread, after the wait, while still holding the
                        // monitor.
                        result = storage.fromParamsEntity(entity[0]);
                        break;
                    }
                case 13:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final RecordEntity[] entity = new RecordEntity[1];
                        // Same read-and-convert pattern, with PelneLinQueryTask2 and a
                        // RecordEntity holder.
                        Thread worker = new Thread(new PelneLinQueryTask2(this, entity, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // The record entity becomes the returned value through
                        // storage.toRecordData.
                        result = storage.toRecordData(entity[0]);
                        break;
                    }
                case 14:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final ConfigEntity[] entity = new ConfigEntity[1];
                        // Same read-and-convert pattern, with QueryTask4 and a ConfigEntity
                        // holder.
                        Thread worker = new Thread(new QueryTask4(this, entity, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // Converted by storage.fromConfigEntity; the caller casts the result to
                        // TextHolder.
                        result = storage.fromConfigEntity(entity[0]);
                        break;
                    }
                case 15:
                    {
                        boolean ready;
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Defaults to false, so a worker that never writes it reports not
                            // ready.
                            final boolean[] readyResult = new boolean[1];
                            Thread worker = new Thread(new ReadyCheckTask(this, readyResult, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                            ready = readyResult[0];
                        }
                        // Autoboxed to Boolean so it can travel through the Object return.
                        result = ready;
                        break;
                    }
                case 16:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final SettingsEntity[] entity = new SettingsEntity[1];
                        // Same read-and-convert pattern, with PelneLinQueryTask and a
                        // SettingsEntity holder.
                        Thread worker = new Thread(new PelneLinQueryTask(this, entity, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // storage.toSettings turns the stored entity into the returned value.
                        result = storage.toSettings(entity[0]);
                        break;
                    }
                case 17:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final SignedRecord[] record = new SignedRecord[1];
                        // Same read-and-convert pattern, with DatabaseQueryTask and a SignedRecord
                        // holder.
                        Thread worker = new Thread(new DatabaseQueryTask(this, record, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // storage.toSignedRecord turns the stored record into the returned value.
                        result = storage.toSignedRecord(record[0]);
                        break;
                    }
                case 18:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final List[] results = {new ArrayList<>()};
                        // Same list-read pattern as case 7, with DatabaseLoader; an empty list
                        // comes back if nothing is added.
                        Thread worker = new Thread(new DatabaseLoader(this, results, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        result = results[0];
                        break;
                    }
                case 19:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        final CardRecord[] record = new CardRecord[1];
                        // Same read-and-convert pattern, with DatabaseQueryTask2 and a CardRecord
                        // holder.
                        Thread worker = new Thread(new DatabaseQueryTask2(this, record, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // storage.toSessionData turns the stored record into the returned value.
                        result = storage.toSessionData(record[0]);
                        break;
                    }
                case 20:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Starts at 0; if the worker writes nothing, the count stays 0 and the
                        // result is false.
                        final int[] count = new int[1];
                        Thread worker = new Thread(new RecordCountTask(this, count, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                        // Zero or negative counts report false; any positive count, such as 1,
                        // keeps success true.
                        if (count[0] <= 0) {
                            success = false;
                        }
                    }
                    result = success;
                    break;
                case 21:
                    synchronized (this) {
                        final boolean[] completed = {false};
                        // Same start-and-wait pattern with ClearDatabaseTask; the result is always
                        // TRUE.
                        Thread worker = new Thread(new ClearDatabaseTask(this, this, completed));
                        worker.start();
                        synchronized (this) {
                            while (!completed[0]) {
                                wait(3000L);
                            }
                        }
                    }
                    result = Boolean.TRUE;
                    break;
                case 22:
                    {
                        // Unboxing a null Boolean here throws NullPointerException before any
                        // thread starts.
                        boolean value = (Boolean) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The flag value is copied into the task at construction, so later
                            // changes by the caller cannot affect it.
                            Thread worker = new Thread(new SqlQueryRunnable(this, value, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 23:
                    {
                        // Raw List cast; element types are not checked here but only where the
                        // worker uses them.
                        List cardApps = (List) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The caller's list object itself is given to BatchInsertTask.
                            Thread worker = new Thread(new BatchInsertTask(this, cardApps, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 24:
                    {
                        // Same shape as case 23, but the list goes to DatabaseWriteTask2.
                        List appInfo = (List) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            Thread worker = new Thread(new DatabaseWriteTask2(this, appInfo, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 25:
                    {
                        // args[0] must be a CardAppInfo or null, otherwise ClassCastException.
                        CardAppInfo newApp = (CardAppInfo) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The CardAppInfo is handed over as given, with no conversion through
                            // storage.
                            Thread worker = new Thread(new CardAppDeleteTask(this, newApp, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 26:
                    {
                        DataBlock data = (DataBlock) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The conversion runs on the calling thread before the worker starts,
                            // so a failure here stops the case before any thread is created.
                            CachedData entity = storage.toParamsEntity(data);
                            // DeleteTask receives the converted entity, not the original
                            // DataBlock.
                            Thread worker = new Thread(new DeleteTask(this, entity, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 27:
                    {
                        LoginData loginData = (LoginData) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Converted by storage before the worker starts; PatternMatcher2
                            // receives only the entity.
                            RecordEntity entity = storage.toRecordEntity(loginData);
                            Thread worker = new Thread(new PatternMatcher2(this, entity, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 28:
                    {
                        SessionParams settings = (SessionParams) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The SessionParams are converted to a SettingsEntity on the calling
                            // thread, then given to DatabaseTask.
                            SettingsEntity entity = storage.toSettingsEntity(settings);
                            Thread worker = new Thread(new DatabaseTask(this, entity, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 29:
                    {
                        // Raw List of currencies passed as is to DaoWriteTask.
                        List currencies = (List) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            Thread worker = new Thread(new DaoWriteTask(this, currencies, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 30:
                    {
                        TextHolder text = (TextHolder) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // A null result from the conversion skips the worker entirely, and the
                            // case reports false.
                            ConfigEntity entity = storage.toConfigEntity(text);
                            if (entity == null) {
                                success = false;
                            } else {
                                // Only a non-null entity reaches DatabaseWriteTask3; success then
                                // stays true.
                                Thread worker = new Thread(new DatabaseWriteTask3(this, entity, this, completed));
                                worker.start();
                                synchronized (this) {
                                    while (!completed[0]) {
                                        wait(3000L);
                                    }
                                }
                            }
                        }
                        result = success;
                        break;
                    }
                case 31:
                    {
                        SignedData model = (SignedData) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // A null model is replaced by an empty SignedRecord, so RunnableTask
                            // always receives a record, never null.
                            SignedRecord entity = model != null ? storage.toSignedRecordFromData(model) : new SignedRecord();
                            Thread worker = new Thread(new RunnableTask(this, entity, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 32:
                    {
                        SessionData model = (SessionData) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Converted through storage on the calling thread; DaoDeleteTask
                            // receives the CardRecord.
                            CardRecord entity = storage.toCardRecordFromSession(model);
                            Thread worker = new Thread(new DaoDeleteTask(this, entity, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 33:
                    {
                        // Both arguments are unboxed, so a null in either throws
                        // NullPointerException before the thread starts.
                        int index = (Integer) args[0];
                        boolean enabled = (Boolean) args[1];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The task constructor takes enabled before index, the reverse of the
                            // order in args.
                            Thread worker = new Thread(new DbInsertTask(this, enabled, index, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 34:
                    {
                        AppProfile appProfile = (AppProfile) args[0];
                        synchronized (this) {
                            // A null profile reports false without starting a worker.
                            if (appProfile == null) {
                                success = false;
                            } else {
                                final boolean[] completed = {false};
                                // Copies six values from the profile into a new entity; the two
                                // int getters are boxed with Integer.valueOf.
                                AppProfileEntity entity = new AppProfileEntity(appProfile.getReceiptOptions(), appProfile.getTipOptions(),
                                        appProfile.getMenuOptions(), appProfile.getApp2AppConfigurations(),
                                        Integer.valueOf(appProfile.getReceiptButtonsPermission()),
                                        Integer.valueOf(appProfile.getPaymentOptionsFlag()));
                                // The entity is converted again through storage, and only the
                                // result reaches PelneLinSaveTask.
                                SecureAppProfile profile = storage.toSecureAppProfile(entity);
                                Thread worker = new Thread(new PelneLinSaveTask(this, profile, this, completed));
                                worker.start();
                                synchronized (this) {
                                    while (!completed[0]) {
                                        wait(3000L);
                                    }
                                }
                            }
                        }
                        result = success;
                        break;
                    }
                case 35:
                    {
                        String name = (String) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // The name is turned into bytes by storage before the worker starts.
                            byte[] data = storage.toBytes(name);
                            Thread worker = new Thread(new DatabaseWriteTask(this, data, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 36:
                    {
                        // Raw bytes are passed straight to QueryRunner without conversion.
                        byte[] data = (byte[]) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            Thread worker = new Thread(new QueryRunner(this, data, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 37:
                    {
                        // Unboxing a null Long throws NullPointerException;
                        // storage.toBytesFromLong then turns the value into bytes.
                        long timestamp = (Long) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            byte[] data = storage.toBytesFromLong(timestamp);
                            Thread worker = new Thread(new DaoQueryTask2(this, data, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 38:
                    {
                        String name = (String) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Same conversion as case 35, but the bytes go to ReflectiveDaoTask.
                            byte[] data = storage.toBytes(name);
                            Thread worker = new Thread(new ReflectiveDaoTask(this, data, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 39:
                    {
                        boolean value = (Boolean) args[0];
                        synchronized (this) {
                            final boolean[] completed = {false};
                            // Same shape as case 22, with DatabaseWriter2 as the task.
                            Thread worker = new Thread(new DatabaseWriter2(this, value, this, completed));
                            worker.start();
                            synchronized (this) {
                                while (!completed[0]) {
                                    wait(3000L);
                                }
                            }
                        }
                        result = Boolean.TRUE;
                        break;
                    }
                case 40:
                    {
                        List transactions = (List) args[0];
                        synchronized (this) {
                            // A null list reports false without starting a worker.
                            if (transactions == null) {
                                success = false;
                            } else {
                                final boolean[] completed = {false};
                                // PersistListTask receives the caller's list as given.
                                Thread worker = new Thread(new PersistListTask(this, transactions, this, completed));
                                worker.start();
                                synchronized (this) {
                                    while (!completed[0]) {
                                        wait(3000L);
                                    }
                                }
                            }
                        }
                        result = success;
                        break;
                    }
                default:
                    // An unmatched remainder returns null; the Boolean-returning wrappers would
                    // then throw NullPointerException when unboxing.
                    return null;
            }
            // Returned after the thread handoff has finished, still under the instance monitor.
            return result;
        } catch (Throwable thrown) {
            // Every failure, including interruption during wait and class-cast errors, leaves
            // unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static synchronized, so it holds the class lock and the guarded block in invokeStatic
     * re-enters it.
     */
    public static synchronized TaskOwner getInstance() {
        return (TaskOwner) invokeStatic(30719);
    }

    /**
     * Goes through invokeStatic with the owner as args[0]; a null owner fails with
     * NullPointerException inside the case.
     */
    public static EntityStore getStorage(TaskOwner owner) {
        return (EntityStore) invokeStatic(42988, owner);
    }

    /**
     * Each wrapper from here on is synchronized, so one caller at a time runs a dispatch. A
     * Boolean result is unboxed, which needs the selected case to return a non-null Boolean.
     */
    public synchronized boolean deleteApp(String name) {
        return (Boolean) dispatchTask(87152, name);
    }

    public synchronized boolean saveProfileData(SessionData model) {
        return (Boolean) dispatchTask(50339, model);
    }

    public synchronized boolean prepare() {
        return (Boolean) dispatchTask(107977);
    }

    /**
     * The cast follows whatever the selected case returns; a wrong type fails here with
     * ClassCastException.
     */
    public synchronized SessionData getProfileData() {
        return (SessionData) dispatchTask(96952);
    }

    /**
     * The raw List from the case is returned unchecked, so element types are trusted only by the
     * cast.
     */
    public synchronized List<FlagEntity> getCardApps() {
        return (List) dispatchTask(27001);
    }

    public synchronized boolean flush() {
        return (Boolean) dispatchTask(99391);
    }

    public synchronized boolean reset() {
        return (Boolean) dispatchTask(18408);
    }

    public synchronized boolean applyConfig(TextHolder text) {
        return (Boolean) dispatchTask(15981, text);
    }

    public synchronized boolean saveTransactions(List<PendingRecord> transactions) {
        return (Boolean) dispatchTask(27034, transactions);
    }

    public synchronized TextHolder getConfig() {
        return (TextHolder) dispatchTask(72407);
    }

    public synchronized boolean saveCardApps(List<CardAppInfo> appInfo) {
        return (Boolean) dispatchTask(38061, appInfo);
    }

    public synchronized boolean saveSettings(SessionParams settings) {
        return (Boolean) dispatchTask(98188, settings);
    }

    public synchronized boolean isReady() {
        return (Boolean) dispatchTask(3696);
    }

    /**
     * index and enabled are boxed into args in this order, as Integer then Boolean.
     */
    public synchronized boolean updateSetting(int index, boolean enabled) {
        return (Boolean) dispatchTask(13530, index, enabled);
    }

    public synchronized FlagEntity findCardApp(String name) {
        return (FlagEntity) dispatchTask(7372, name);
    }

    /**
     * The explicit array makes the byte array the single element args[0].
     */
    public synchronized boolean saveBytes(byte[] data) {
        return (Boolean) dispatchTask(27030, new Object[]{data});
    }

    public synchronized LoginData getLoginData() {
        return (LoginData) dispatchTask(39277);
    }

    public synchronized DataBlock getParams() {
        return (DataBlock) dispatchTask(19644);
    }

    public synchronized SessionParams getTerminalConfig() {
        return (SessionParams) dispatchTask(68728);
    }

    public synchronized boolean saveProfile(AppProfile appProfile) {
        return (Boolean) dispatchTask(68746, appProfile);
    }

    public synchronized boolean setActive(boolean value) {
        return (Boolean) dispatchTask(109242, value);
    }

    public synchronized boolean setEnabled(boolean value) {
        return (Boolean) dispatchTask(82231, value);
    }

    /**
     * The long is boxed to Long for the varargs array.
     */
    public synchronized boolean writeTimestamp(long timestamp) {
        return (Boolean) dispatchTask(66295, timestamp);
    }

    public synchronized boolean clear() {
        return (Boolean) dispatchTask(115359);
    }

    public synchronized SignedData readData() {
        return (SignedData) dispatchTask(89588);
    }

    public synchronized boolean sync() {
        return (Boolean) dispatchTask(1233);
    }

    public synchronized boolean refresh() {
        return (Boolean) dispatchTask(115340);
    }

    public synchronized boolean saveSelectedApps(List<FlagEntity> cardApps) {
        return (Boolean) dispatchTask(38060, cardApps);
    }

    public synchronized boolean hasRecords() {
        return (Boolean) dispatchTask(85910);
    }

    public synchronized AppProfile getAppProfile() {
        return (AppProfile) dispatchTask(35594);
    }

    public synchronized List<TerminalCurrency> getCurrencies() {
        return (List) dispatchTask(56451);
    }

    public synchronized boolean addCardApp(CardAppInfo newApp) {
        return (Boolean) dispatchTask(28246, newApp);
    }

    public synchronized boolean storeAppName(String name) {
        return (Boolean) dispatchTask(76112, name);
    }

    public synchronized List<PendingRecord> getTransactions() {
        return (List) dispatchTask(72411);
    }

    public synchronized boolean saveParams(DataBlock data) {
        return (Boolean) dispatchTask(40517, data);
    }

    public synchronized boolean saveLoginData(LoginData loginData) {
        return (Boolean) dispatchTask(109230, loginData);
    }

    /**
     * Not synchronized, and it returns the raw Object; an unmatched id yields null. The cases
     * still take the monitor themselves.
     */
    public Object invoke(int method, Object... args) {
        return dispatchTask(method, args);
    }

    public synchronized List<CardAppInfo> getCardAppsByName(String appName) {
        return (List) dispatchTask(121481, appName);
    }

    public synchronized boolean saveCurrencies(List<TerminalCurrency> currencies) {
        return (Boolean) dispatchTask(66287, currencies);
    }

    // The host's permission list and app profile replace the stored ones (PermissionSyncTask).
    public synchronized boolean clearPermissions() {
        // Deletes every row in the table directly, on the calling thread, without a worker or the
        // EntityStore.
        return deleteAll("TerminalPermission");
    }

    public synchronized boolean clearProfile() {
        // Same direct delete as clearPermissions, for the profile table.
        return deleteAll("SecureAppProfile");
    }

    /**
     * Uses AppContextHolder.context, a different field from the appContext the constructor reads.
     * The table name is joined into the SQL text, so it must be one of the fixed names above. Any
     * count of zero or more reports true.
     */
    private static boolean deleteAll(String table) {
        return PelneLinDatabase.getInstance(AppContextHolder.context).getPelneLinDao().rawExecute(new SimpleSQLiteQuery("DELETE FROM " + table)) >= 0;
    }

    // The terminals and entry points that strong customer authentication uses.
    private TerminalProfile scaProfile;

    /**
     * Only keeps the reference in memory: there is no worker or database call, and the result is
     * always true.
     */
    public synchronized boolean saveKeys(TerminalProfile profile) {
        scaProfile = profile;
        return true;
    }

    /**
     * Synchronized like the other wrappers; the result is unboxed from the selected case.
     */
    public synchronized boolean purge() {
        return (Boolean) dispatchTask(53993);
    }

    /**
     * A null model is allowed only by the case that replaces it with an empty record.
     */
    public synchronized boolean writeData(SignedData model) {
        return (Boolean) dispatchTask(30706, model);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
