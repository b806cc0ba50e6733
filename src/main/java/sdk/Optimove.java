/*
 * Builds the SDK's per-app state: the constructor first loads or creates the user identifiers
 * (user id, email, visitor id, initial visitor id, installation id and first-visit time) from
 * private SharedPreferences, then, only when the Optimove product is enabled, wires the event
 * pipeline from a stream factory, an SQLite file, a single-thread executor and an event tracker.
 * When the product is disabled every pipeline field is null, so methods that use them, such as
 * saveTenantConfig, require it enabled. setUserEmail and setUserId change the shared UserInfo,
 * reading and writing it under its lock pair, and getInstance hands out the static instance and
 * fails while it is unset.
 */
package sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import dispatch.Dispatcher;

import events.EventTracker;

import logging.SdkLog;

import app.platform.PlatformAdapter;

import results.EmailResult;
import results.UserIdResult;

import storage.SqliteDatabase;

import streams.StreamFactory;

import tasks.TaskExecutor;

import tenant.RequestLists;
import tenant.TenantConfig;

import users.UserInfo;

import utils.ByteArrayUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public final class Optimove {
    /**
     * Shared instance read by getInstance(), which throws IllegalStateException while this is
     * null.
     */
    public static Optimove instance;
    /**
     * The constructor's parameter of the same name shadows this field, so the enabled check there
     * reads the argument, not this static value.
     */
    public static ProductSettings config;
    public final Context context;

    public final TaskExecutor executor;
    public final PlatformAdapter sessionStore;
    public final UserInfo userInfo;
    public final EventTracker eventTracker;

    /**
     * This and the other pipeline fields up to pendingRequests are null when the Optimove product
     * is disabled.
     */
    public final SharedPreferences initPrefs;
    public final SharedPreferences corePrefs;
    public final RequestLists pendingRequests;
    public final AtomicBoolean initialized;
    /**
     * Starts null in the enabled branch and is set by saveTenantConfig.
     */
    public TenantConfig tenantConfig;


    public Optimove(Context ctx, ProductSettings config) {
        context = ctx;
        userInfo = new UserInfo();
        // Load the stored user identifiers
        userInfo.prefs = context.getSharedPreferences("com.optimove.sdk.user_ids", Context.MODE_PRIVATE);

        // A missing visitor id is replaced by a random UUID with its dashes removed, which gives
        // 32 hex characters.
        userInfo.userId = ((SharedPreferences) userInfo.prefs).getString("userId", null);
        userInfo.email = ((SharedPreferences) userInfo.prefs).getString("userEmail", null);
        userInfo.visitorId = ((SharedPreferences) userInfo.prefs).getString("visitorId", null);
        if (userInfo.visitorId == null) {
            userInfo.setVisitorId(UUID.randomUUID().toString().replaceAll("-", ""));
        }
        // The initial visitor id is written only once, from the visitor id current at that moment,
        // so later visitor id changes leave it as it was.
        userInfo.initialVisitorId = ((SharedPreferences) userInfo.prefs).getString("initial_visitor_id", null);
        if (userInfo.initialVisitorId == null) {
            userInfo.initialVisitorId = (String) userInfo.visitorId;
            ((SharedPreferences) userInfo.prefs).edit().putString("initial_visitor_id", (String) userInfo.initialVisitorId).apply();
        }
        // The installation id is resolved in order: the user-id prefs, then deviceIdKey from the
        // registration prefs (copied into the user-id prefs), then a new random UUID that keeps
        // its dashes (36 characters).
        String deviceID = ((SharedPreferences) userInfo.prefs).getString("installationIdKey", null);
        if (deviceID != null) {
            userInfo.installationId = deviceID;
        } else { // Fall back to the device id stored in the registration prefs
            SharedPreferences regPrefs = context.getSharedPreferences("com.optimove.sdk.registration_preferences", Context.MODE_PRIVATE);
            deviceID = regPrefs.getString("deviceIdKey", null);
            if (deviceID != null) {
                ((SharedPreferences) userInfo.prefs).edit().putString("installationIdKey", deviceID).apply();
                userInfo.installationId = deviceID;
            } else { // last resort
                deviceID = UUID.randomUUID().toString();
                ((SharedPreferences) userInfo.prefs).edit().putString("installationIdKey", deviceID).apply();
                userInfo.installationId = deviceID;
            }
        }

        SharedPreferences realTimeData = context.getSharedPreferences("com.optimove.sdk.realtime_shared_pref", Context.MODE_PRIVATE);
        // The first-visit time is stored in whole seconds and written only when missing; the
        // getLong default is never used because contains() was checked first.
        if (realTimeData.contains("first_visit_timestamp")) {
            userInfo.firstVisitTimestamp = realTimeData.getLong("first_visit_timestamp", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        } else {
            userInfo.firstVisitTimestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            realTimeData.edit().putLong("first_visit_timestamp", userInfo.firstVisitTimestamp).apply();
        }


        // The parameter decides which branch runs; the disabled branch must still assign every
        // final field, hence the explicit nulls.
        if (!config.isOptimoveEnabled()) {
            corePrefs = null;
            initPrefs = null;
            executor = null;
            eventTracker = null;
            sessionStore = null;
            initialized = null;
            pendingRequests = null;
        } else {
            SqliteDatabase database;
            StreamFactory factory;
            TaskExecutor executor_;
            // Initialize core
            corePrefs = context.getSharedPreferences("com.optimove.sdk.core", Context.MODE_PRIVATE);

            sessionStore = new PlatformAdapter(7);

            tenantConfig = null;

            // Create local init prefs
            initPrefs = context.getSharedPreferences("com.optimove.sdk.local_init", Context.MODE_PRIVATE);

            // Create data stores
            pendingRequests = new RequestLists();
            pendingRequests.primary = new ArrayList<>();
            pendingRequests.secondary = new ArrayList<>();

            // Initialize streaming engine
            factory = new StreamFactory();

            factory.dispatcher = Dispatcher.getInstance();
            factory.userInfo = userInfo;
            factory.limit = 100;

            // Database version 1; the file field points at the app's database path for the same
            // name.
            database = new SqliteDatabase(ctx, "Optistream.db", null, 1);
            database.file = context.getDatabasePath("Optistream.db");
            factory.database = database;


            factory.pendingRequests = pendingRequests;


            factory.context = context;
            executor_ = new TaskExecutor();
            executor_.lock = new Object();
            executor_.factory = factory;
            // A single-thread executor runs submitted tasks one at a time in submission order.
            executor_.executorService = Executors.newSingleThreadExecutor();


            executor = executor_;


            String bundleId = context.getPackageName();
            eventTracker = new EventTracker(executor, userInfo, bundleId);

            // Starts false; nothing in this class sets it to true.
            initialized = new AtomicBoolean(false);


        }


    }

    public static Optimove getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Optimove.initialize() must be called");
        }
        return instance;
    }

    /**
     * On the main looper the closure runs inline; from any other thread it is posted to the main
     * looper and this method returns before it runs.
     */
    public static void runOnMainThread(Runnable closure) {
        Looper myLooper = Looper.myLooper();
        if (myLooper == null || !myLooper.equals(Looper.getMainLooper())) {
            SdkLog.warn("Optimove.initialize() was called from a worker thread, moving call to main thread");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(closure);
        } else {
            closure.run();
        }
    }


    /**
     * An empty input returns a result holding the raw input with nothing stored, a trimmed email
     * equal to the stored one returns null after logging, and a malformed email still returns a
     * result with the trimmed value but stores nothing.
     */
    public final EmailResult setUserEmail(String userEmail) {
        if (ByteArrayUtils.isEmpty(userEmail)) {
            return new EmailResult(userEmail);
        }

        String previousEmail = null;
        String processedEmail = userEmail.trim();

        // The read lock only covers reading the previous email; the write lock is taken separately
        // later for the update.
        ReentrantReadWriteLock.ReadLock readLock = (ReentrantReadWriteLock.ReadLock) userInfo.readLock;
        readLock.lock();
        try {
            previousEmail = (String) userInfo.email;
        } finally {
            readLock.unlock();
        }

        if (previousEmail != null &&
                previousEmail.equals(processedEmail)) {
            Pair<String, String> info = SdkLog.callerTag();
            SdkLog.log(3, info.first, info.second, "The provided email %s, was already set", new Object[]{userEmail});
            return null;
        }

        boolean isValidEmail = Pattern.compile(
                "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                Pattern.CASE_INSENSITIVE
        ).matcher(processedEmail).find();

        if (isValidEmail) {
            ReentrantReadWriteLock.WriteLock writeLock = (ReentrantReadWriteLock.WriteLock) userInfo.writeLock;
            writeLock.lock();
            try {
                userInfo.email = processedEmail;
                ((SharedPreferences) userInfo.prefs).edit().putString("userEmail", processedEmail).apply();
            } finally {
                writeLock.unlock();
            }
        }

        return new EmailResult(processedEmail);
    }

    /**
     * The returned previous visitor id is always the initial visitor id, not the current one;
     * empty input and ids over 200 characters return without storing, and a trimmed id equal to
     * the stored one returns null.
     */
    public final UserIdResult setUserId(String userId) {

        String previousVisitorId;


        previousVisitorId = (String) userInfo.initialVisitorId;
        if (ByteArrayUtils.isEmpty(userId)) {
            return new UserIdResult(previousVisitorId, null, userInfo.getVisitorId());
        }

        // User ids longer than 200 characters are returned without being stored
        if (userId.length() > 200) {
            return new UserIdResult(previousVisitorId, userId, userInfo.getVisitorId());
        }

        String processedUserId = userId.trim();

        if (userInfo.getUserId() != null &&
                userInfo.getUserId().equals(processedUserId)) {
            Pair<String, String> info = SdkLog.callerTag();
            SdkLog.log(3, info.first, info.second, "The provided user ID %s, was already set", new Object[]{userId});
            return null;
        }


        String visitorId = processedUserId;
        try {
            // The visitor id is the SHA-1 of the trimmed user id's ISO-8859-1 bytes, written as 40
            // lowercase hex characters of which the first 16 are kept.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(visitorId.getBytes(StandardCharsets.ISO_8859_1), 0, visitorId.length());
            byte[] digest = messageDigest.digest();
            StringBuilder str = new StringBuilder();
            for (byte value : digest) {
                // Byte 0xXY -> X: upper, Y: lower (nible)
                for (int i = (value >>> 4) & 0x0F, j = 0; ; i = value & 0x0F, j++) {
                    // Check 0-9
                    if (i >= 0 && i <= 9) {
                        str.append((char) ('0' + i));
                    } else {
                        // Map 10-15 to 'a'-'f'
                        str.append((char) ('a' + (i - 10)));
                    }
                    if (j >= 1) { // Second iteration finished
                        break;
                    }
                }
            }
            visitorId = str.toString();
        } catch (NoSuchAlgorithmException e) {
            SdkLog.error("SHA1");
        }

        visitorId = visitorId.substring(0, 16);
        userInfo.setUserId(processedUserId);
        userInfo.setVisitorId(visitorId);

        return new UserIdResult(previousVisitorId, processedUserId, visitorId);

    }

    /**
     * Keeps the config in memory and persists id, token and config name to the core prefs, which
     * needs the Optimove product enabled.
     */
    public final void saveTenantConfig(TenantConfig tenantConfig) {
        this.tenantConfig = tenantConfig;
        corePrefs.edit()
                .putInt("tenantId", tenantConfig.tenantId)
                .putString("token", tenantConfig.token)
                .putString("configName", tenantConfig.configName)
                .apply();
    }


}
