/*
 * Synchronizes a package's local database with a remote sync server, and builds login, subscribe
 * and unsubscribe on top of that. A synchronous call goes through synchronizeWithCallback, which
 * wraps internalSynchronize in onSynchronize callbacks. internalSynchronize packs metadata and
 * personalization keys into a Base64 JSON authentication parameter, sets up the HTTP or HTTPS
 * stream from a merged profile, and runs the sync on a write connection under the lock on this. It
 * then finishes completed operation replays. Asynchronous requests wait in SRQ until a background
 * thread moves them to IMQ, merges them into one sync and reports back to each one. A retained
 * partial download freezes SRQ until the caller resumes or cancels.
 */
package com.sybase.sup.client.persistence;

import android.util.Log;

import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.StreamHTTPParms;
import com.welredex.ultralitejni12.StreamHTTPSParms;
import com.welredex.ultralitejni12.SyncObserver;
import com.welredex.ultralitejni12.SyncParms;
import com.welredex.ultralitejni12.SyncResult;
import com.welredex.ultralitejni12.ULjException;
import com.sap.performance.android.lib.intervals.MeasurementInterval;
import com.sybase.afx.DatabaseBase;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.afx.util.AuthExceptionUtil;
import com.sybase.afx.util.BinaryUtil;
import com.sybase.afx.util.NetworkStreamParams;
import com.sybase.afx.util.PidUtil;
import com.sybase.afx.util.StringUtil;
import com.sybase.collections.GenericList;
import com.sybase.collections.StringList;
import com.sybase.collections.StringProperties;
import com.sybase.mobile.Application;
import com.sybase.mobile.util.e2etrace.impl.E2ETraceMessage;
import com.sybase.mobile.util.e2etrace.impl.E2ETraceServiceImpl;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.persistence.CallbackHandler;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.DefaultCallbackHandler;
import com.sybase.persistence.DefaultStatusListener;
import com.sybase.persistence.LoginCredentials;
import com.sybase.persistence.ObjectSyncStatusData;
import com.sybase.persistence.OperationReplay;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.ProtocolException;
import com.sybase.persistence.SyncStatusListener;
import com.sybase.persistence.SynchronizationContext;
import com.sybase.persistence.SynchronizationGroup;
import com.sybase.persistence.SynchronizationRequest;
import com.sybase.persistence.SynchronizationRequestQueue;
import com.sybase.persistence.SynchronizeException;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.EntityMetaDataEx;
import com.sybase.sup.client.mbs.QueueConnection;
import com.sybase.sup.client.mbs.QueueConnectionImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * The monitor on this serializes syncs, logins, initial syncs, closing and deleting the database.
 * The two request queues are shared between caller threads and the background thread, so both
 * sides see the same pending requests.
 */
public class RbsDatabaseDelegate extends DatabaseDelegate
{
    /**
     * Per-thread flag that is set while the onSynchronize callback runs. It is null on a thread
     * that has never called back, and onSynchronizeCallback treats null as false. The flag is per
     * thread, so another thread can still synchronize while a callback is running.
     */
    private ThreadLocal<Boolean>                _isInsideCallbackHandler     = new ThreadLocal<Boolean>();

    /**
     * Lazy cache that maps each synchronization group name to the names of its entities.
     * getPublications fills it once from the metadata and returns the same table afterwards.
     */
    private Hashtable<String, Vector<String>>   _publicationMBOs;
    /**
     * Cached remote id taken from the first key-generator record. It stays null until a record
     * whose id is not "." is found.
     */
    private String                              _remoteId                    = null;
    /**
     * Lazy cache that maps entity name to table name. getTableOrder uses it to turn entity names
     * into upload table names.
     */
    private Map<String, String>                 _mboTableMap;
    /**
     * Reverse of _mboTableMap, keyed by the table name as the metadata returns it.
     * SyncProgressObserver looks tables up here after wrapping them in double quotes.
     */
    private Map<String, String>                 _tableMBOMap;

    // whether the package is currently subscribed
    private boolean                             mSubscribed;

    /**
     * Created at most once, by startDatabaseService. Its constructor is also what creates SRQ and
     * IMQ, so beginSynchronize and the resume and cancel methods need the service to be started
     * first.
     */
    private BackgroundSynchronizationThread     BGSyncThread;
    /**
     * Holds requests queued by beginSynchronize until the background thread picks them up. It
     * stays frozen while a retained partial download waits for a resume or a cancel.
     */
    private SynchronizationRequestQueue         SRQ;
    /**
     * Holds the batch the background thread has taken from SRQ for the current merged sync. It is
     * kept across a freeze so that a resume runs the same requests again. It is cleared after the
     * results are reported, or on cancel.
     */
    private SynchronizationRequestQueue         IMQ;

    /**
     * Set once the passport header has been removed from the application's HTTP headers during an
     * untraced sync, so that the removal happens only once. A traced sync resets it to false.
     */
    private boolean                             isPassportHeaderRemoved;

    /**
     * Resets the last download time of each group that has synced at least once, and skips
     * initialSync. A group that has never synced has no time to reset. A failure on any group
     * stops the loop and is rethrown as a PersistenceException.
     */
    @Override
    protected void resetDownloadTime(ConnectionWrapper conn)
    {
        try
        {
            for (String synchronizationGroup : metadata.getSynchronizationGroups())
            {
                if (!synchronizationGroup.equals("initialSync")
                        && isSynchronized(synchronizationGroup))
                {
                    ((Connection) conn.getConnection()).resetLastDownloadTime(synchronizationGroup);
                }
            }
        }
        catch (ULjException ex)
        {
            throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, ex.toString());
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSynchronized(String synchronizationGroup)
    {
        checkIfInitialized();

        synchronized (this)
        {
            Date _lastSyncTime = getLastSynchronizationTime(synchronizationGroup);
            // A time of 0 is also what getLastSynchronizationTime returns when the download time
            // cannot be read, so such a group counts as not synchronized.
            return _lastSyncTime.getTime() > 0;
        }
    }

    /**
     * Invokes the onSynchronize callback, rejecting nested synchronize calls made from
     * inside the callback.
     * @param groups
     * @param context
     */
    private int onSynchronizeCallback(
            GenericList<SynchronizationGroup> groups,
            SynchronizationContext context)
    {
        // Checking for null first covers a thread that has never set the flag, because unboxing a
        // null Boolean would throw NullPointerException.
        if (_isInsideCallbackHandler.get() != null && _isInsideCallbackHandler.get())
        {
            throw new IllegalStateException(
                    "nested synchronize call is detected because of synchronize method is invoked in onSynchronize callback");
        }

        // The flag is cleared in finally, so a callback that throws does not block later
        // synchronize calls on this thread.
        _isInsideCallbackHandler.set(true);
        try
        {
            // The handler's return value is the action. synchronizeWithCallback treats 0 as skip
            // and any other value as proceed. The background thread uses 0 to skip a request or to
            // cancel a retained partial download.
            return getCallbackHandler().onSynchronize(groups, context);
        }
        finally
        {
            _isInsideCallbackHandler.set(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getLastSynchronizationTime(String synchronizationGroup)
    {
        checkIfInitialized();

        ConnectionWrapper _conn = null;
        try
        {
            // A read connection is enough to query the stored download time.
            _conn = acquireDBReadConnection();
            Connection connection = (Connection) _conn.getConnection();
            return connection.getLastDownloadTime(synchronizationGroup);
        }
        catch (ULjException ex)
        {
            // if the download time cannot be read, return a very early time.
            return new Date(0);
        }
        finally
        {
            // Only a connection that was actually acquired is released. If acquisition throws,
            // _conn is still null and nothing is released.
            if (_conn != null)
            {
                releaseDBConnection();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void synchronize(String synchronizationGroups, Object userContext, SyncStatusListener listener)
    {
        // A null group list means every non-system group, joined with commas. The listener and
        // user context are passed on to the callbacks and the sync.
        checkIfInitialized();
        // synchronizeWithCallback wraps the caller's object in the synchronization's context.
        synchronizeWithCallback(synchronizationGroups == null ? getNonSystemSynchronzationGroupCommaSeperated()
                .toString() : synchronizationGroups, userContext, listener, null);
    }

    /**
     * Overload that passes no status listener. Every beginSynchronize overload ends in the
     * five-argument form below.
     */
    public void beginSynchronize(
            GenericList<SynchronizationGroup> sgs,
            Object context,
            boolean uploadOnly,
            boolean asyncLastFullDownload)
    {
        beginSynchronize(sgs, context, uploadOnly, asyncLastFullDownload, null);
    }

    /**
     * Queues an asynchronous request and returns without syncing; the background thread performs
     * the sync later. The mode is a bit set: bit 1 asks for a download, bit 2 for the last full
     * download. For example, uploadOnly together with asyncLastFullDownload gives 0|2 = 2, and a
     * normal request with the last full download gives 1|2 = 3.
     */
    public void beginSynchronize(
            GenericList<SynchronizationGroup> sgs,
            Object context,
            boolean uploadOnly,
            boolean asyncLastFullDownload,
            SyncStatusListener listener)
    {
        checkIfInitialized();
        // Upload-only requests fail with code 23303 unless the synchronization profile uses async
        // replay, because only the async path can leave the download out.
        if (!getSynchronizationProfile().getAsyncReplay() && uploadOnly)
        {
            throw new SynchronizeException(23303,
                    "uploadOnly can only be true if it is async replay");
        }

        SynchronizationRequest req = new SynchronizationRequest();
        // A null list expands to all non-system groups, the same set that synchronize() uses.
        if (sgs == null)
        {
            sgs = new GenericList<SynchronizationGroup>();
            for (String groupName : metadata.getSynchronizationGroups())
            {
                if (!isSystemSynchronizationGroup(groupName))
                {
                    sgs.add(getSynchronizationGroup(groupName));
                }
            }
        }
        // The groups are copied into a new list, so adding or removing groups in the caller's list
        // later does not change the queued request.
        GenericList<SynchronizationGroup> groups = new GenericList<SynchronizationGroup>();

        groups.addAll(sgs);

        req.setSyncReqGroups(groups);
        req.setContext(context);
        req.setSyncStatusListener(listener);

        if (uploadOnly)
        {
            req.setSyncReqMode(0);
        }
        else
        {
            req.setSyncReqMode(1);
        }

        if (asyncLastFullDownload)
        {
            req.setSyncReqMode(req.getSyncReqMode() | 2);
        }

        // Status 1 marks the request as queued. The background thread changes it to 3 when it
        // moves the request into IMQ, and to 2 when the callback skips it.
        req.setSyncReqStatus(1);

        SRQ.enqueue(req);
    }

    @Override
    public void beginSynchronize(
            GenericList<SynchronizationGroup> sgs,
            Object context,
            boolean uploadOnly)
    {
        beginSynchronize(sgs, context, uploadOnly, false);
    }

    /**
     * Returns false when nothing is pending, that is when SRQ is not frozen. Otherwise it sets the
     * resume flag before it thaws SRQ. The background thread then skips moving new requests, runs
     * the requests left in IMQ again with callback status 3, and asks the sync to resume the
     * partial download.
     */
    public boolean ResumePendingSynchronization()
    {
        boolean resumed = true;
        if (!SRQ.isFreezed())
        {
            resumed = false;
        }
        else
        {
            SRQ.setRunResumedSync(true);
            SRQ.thaw();
        }
        return resumed;
    }

    /**
     * Drops a frozen synchronization: it clears the resume flag, thaws SRQ, discards the batch in
     * IMQ, rolls back the retained partial download on a write connection, and returns true. When
     * SRQ is not frozen it does nothing and returns false. The background thread also calls it
     * when the callback answers 0 to a retained partial download.
     */
    public boolean CancelPendingSynchronization()
    {
        boolean cancelled = false;
        if (SRQ.isFreezed())
        {
            SRQ.setRunResumedSync(false);
            SRQ.thaw();
            IMQ.clear();
            // roll back the retained partial download
            ConnectionWrapper ulConn = acquireDBWriteConnection();
            try
            {
                if (ulConn != null)
                {
                    ConnectionUtil.RollbackPartialDownload(ulConn);
                }
            }
            finally
            {
                releaseDBConnection();
            }
            cancelled = true;
        }
        return cancelled;
    }

    @Override
    public GenericList<SynchronizationRequest> getBackgroundSyncRequests()
    {
        // Snapshot of the pending background requests. The current batch in IMQ comes first,
        // followed by the requests still waiting in SRQ.
        GenericList<SynchronizationRequest> requests = new GenericList<SynchronizationRequest>();

        IMQ.copyRequestsTo(requests);
        SRQ.copyRequestsTo(requests);

        return requests;
    }

    /**
     * Synchronous path. It reports status 1 to the callback and runs internalSynchronize only when
     * the callback returns non-zero. A SynchronizeException or PersistenceException is reported
     * with status 5 and the exception attached, then rethrown. On success it reports 6 when the
     * profile uses async replay and 4 otherwise. If the first callback returns 0, the method
     * returns quietly with no sync.
     */
    private void synchronizeWithCallback(
            String synchronizationGroups,
            Object userContext,
            SyncStatusListener listener,
            JsonObject syncContextEx)
    {
        checkIfInitialized();

        SynchronizationContext syncContext = new SynchronizationContext();
        syncContext.setUserContext(userContext);

        GenericList<SynchronizationGroup> sgs = new GenericList<SynchronizationGroup>();

        // Group names are resolved one by one in order. For example, "g1,g2" gives two
        // SynchronizationGroup objects, g1 then g2.
        for (String sg : StringUtil.getCommaSeparatedList(synchronizationGroups))
        {
            sgs.add(getSynchronizationGroup(sg));
        }

        syncContext.setStatus(1);
        int _action = onSynchronizeCallback(sgs, syncContext);
        if (_action != 0)
        {
            try
            {
                internalSynchronize(synchronizationGroups, listener, syncContext, syncContextEx);
            }
            catch (SynchronizeException ex)
            {
                syncContext.setException(ex);
                syncContext.setStatus(5);
                onSynchronizeCallback(sgs, syncContext);
                throw ex;
            }
            catch (PersistenceException ex)
            {
                syncContext.setException(ex);
                syncContext.setStatus(5);
                onSynchronizeCallback(sgs, syncContext);
                throw ex;
            }
            if (getSynchronizationProfile().getAsyncReplay())
            {
                syncContext.setStatus(6);
            }
            else
            {
                syncContext.setStatus(4);
            }
            onSynchronizeCallback(sgs, syncContext);
        }

    }

    /**
     * Internal implementation of synchronization, it executes with lock acquired
     * @param synchronizationGroup
     * @param listener
     * @param syncContext
     * @param syncContextEx
     */
    private void internalSynchronize(
            String synchronizationGroup,
            SyncStatusListener listener,
            SynchronizationContext syncContext,
            JsonObject syncContextEx)
    {
        // The lock on this is held for the whole sync, so it cannot overlap another sync, login or
        // database deletion on this delegate. Java monitors are reentrant, so the nested
        // synchronize("system") call in the catch block below does not deadlock on the same
        // thread.
        synchronized (this)
        {
            E2ETraceMessage traceMessage = null;
            boolean hasException = false;
            boolean usedHttps = false;
            int i = 0;
            String errorMessage = null;
            // Initial-sync mode applies when the group string is exactly "initialSync", or when
            // the key generator still reports that an initial sync is needed, whatever groups were
            // requested.
            boolean isInitialSync = ("initialSync".equals(synchronizationGroup))
                    || RbsKeyGenerator.getInstance(fullPackageName).initSync();

            // The current profile credentials are copied into the personalization parameters and
            // saved before anything else can fail.
            AbstractPersonalizationParameters _pp = getPersonalizationParameters();
            _pp.setUsername(getSynchronizationProfile().getUserName());
            _pp.setPassword(getSynchronizationProfile().getPassword());
            _pp.saveUserNamePassword();

            // check if application settings have been set
            Application.getInstance().getApplicationSettings().checkApplicationSettingsAvailable();

            // The three sources are merged into one working profile in this order. The result
            // supplies host, port, credentials, protocol, domain, certificate and stream
            // parameters for the rest of the method.
            ConnectionProfile interProfile = new ConnectionProfile();
            interProfile.applyProperties(_initialSyncProfile);
            interProfile.applyProperties(Application.getInstance().getApplicationSettings());
            interProfile.applyProperties(getSynchronizationProfile());

            String mlServerHost = interProfile.getServerName();
            int mlServerPort = interProfile.getPortNumber();
            String syncUsername = interProfile.getUserName();
            String syncPassword = interProfile.getPassword();

            String intervalName = null;

            // When performance measurement is on, an interval named after the group, host and port
            // is opened here. The finally block stops it and attaches the traffic counters.
            if (PerformanceAgentServiceImpl.isEnabled)
            {
                intervalName = "Synchronize(" + synchronizationGroup + ", " + mlServerHost + ", "
                        + mlServerPort + ")";
                PerformanceAgentServiceImpl.getInstance().startInterval(intervalName,
                        PerformanceAgentServiceImpl.HttpRequest);
            }

            String sysPlatform = interProfile.getProperty("os");

            SyncParms syncParams = null;
            ConnectionWrapper _conn = null;
            SyncProgressObserver uljStatusListener = null;

            try
            {

                // json collects everything the server receives through the authentication
                // parameters. It is encoded and split into chunks further down.
                JsonObject json = new JsonObject();
                // add protocol version info
                if (_protocolVersion == -1)
                {
                    // if not set
                    json.put("pv", "" + getProtocolVersion());
                }
                else
                {
                    // An explicitly set protocol version wins; -1 means none was set, so the
                    // default from getProtocolVersion is sent instead.
                    json.put("pv", "" + _protocolVersion);
                }

                json.put("pid", PidUtil.getId());
                if (appName != null)
                {
                    json.put("app", appName);
                }
                json.put("appId", Application.getInstance().getApplicationIdentifier());

                if (sysPlatform != null)
                {
                    json.put("os", sysPlatform);
                }

                // Only an initial sync sends the entity-id map and the pull-query parameter map,
                // and flags itself as isInitialSync.
                if (isInitialSync)
                {
                    // create a json object representing mbo=>id mapping and send them the server
                    // side.
                    JsonObject mboMap = new JsonObject();
                    JsonObject jsonPQTableMap = new JsonObject();
                    for (EntityMetaData emd : metadata.getEntityList())
                    {
                        // generate id->mboname map
                        if (emd instanceof EntityMetaDataEx)
                        {
                            mboMap.put(emd.getName(), emd.getId());
                        }

                        // generate columnName->index map for pq call parameter mapping.
                        if (emd.getName().endsWith("_pull_pq"))
                        {
                            // Parameter positions are 1-based and follow the attribute order. For
                            // example, attributes a, b and c give {a:1, b:2, c:3} under the
                            // entity's name.
                            int index = 1;
                            JsonObject attrTableMap = new JsonObject();
                            for (AttributeMetaData attr : emd.getAttributes())
                            {
                                String name = attr.getName();

                                attrTableMap.put(name, index++);

                            }
                            jsonPQTableMap.put(emd.getName(), attrTableMap);
                        }
                    }
                    json.put("mboMap", mboMap);
                    json.put("pqTableMap", jsonPQTableMap);

                    // send publication name if initsync
                    json.put("publications", synchronizationGroup);
                    json.put("isInitialSync", String.valueOf(isInitialSync));
                }
                else
                {
                    // just send the synchronizationGroup as publications list
                    json.put("publications", synchronizationGroup);
                }

                // send whether the ChangeLog is enabled or not
                // default is "false";
                json.put("cle", interProfile.getProperty("changeLogEnabled", "false"));

                // Initial syncs are never asynchronous. Otherwise the profile's asyncReplay flag
                // decides, and it defaults to true when unset.
                boolean async = !isInitialSync && interProfile.getBoolean("asyncReplay", true);

                json.put("_as", async + "");
                // The synchronous path passes a null syncContextEx, so a fresh object is created
                // here. The background path arrives with uploadOnly and possibly
                // resumePartialDownload already set.
                if (syncContextEx == null)
                {
                    syncContextEx = new JsonObject();
                }
                syncContextEx.put("async", async + "");

                // With async replay and a non-empty replay queue, a batchNotify OperationReplay is
                // saved for this package before the sync starts. Its parameters hold the group
                // string and any string user context.
                if (async && !isReplayQueueEmpty())
                {

                    // create a OperationReplay
                    OperationReplay rq = (OperationReplay) getEntityDelegate("OperationReplay")
                            .newEntity();
                    rq.setComponent(getMetaData().getName());

                    JsonObject parameter = new JsonObject();

                    if (syncContext != null)
                    {
                        Object userContext = syncContext.getUserContext();
                        if (userContext != null)
                        {
                            // right now, we do not support an object, only String
                            if (userContext instanceof String)
                            {
                                parameter.put("userContext", userContext);
                            }
                            else
                            {
                                // A user context that is not a String fails the sync here. The
                                // catch block below rethrows this PersistenceException wrapped as
                                // SynchronizeException 23300.
                                throw new PersistenceException(
                                        PersistenceException.USER_CONTEXT_MUST_BE_STRING,
                                        "user context must be string for async operation replay");
                            }
                        }
                    }
                    parameter.put("synchronizationGroup", synchronizationGroup);

                    rq.setParameters(parameter.toString());

                    rq.setOperation("batchNotify");
                    rq.save();
                }

                // personalization parameters are sent as authenticate parameters
                AbstractPersonalizationParameters pp = getPersonalizationParameters();
                pp.setUsername(syncUsername);
                pp.setPassword(syncPassword);
                syncUsername = syncUsername + "@" + interProfile.getDomainName();
                json.putAll(pp.getAllPersonalizationKeys());

                String str = json.toString();

                // The JSON text is converted to UTF-8 bytes and then Base64-encoded into one
                // string.
                byte[] bin = StringUtil.toUTF8(str);

                String authParam = BinaryUtil.toStringBase64(bin);

                usedHttps = interProfile.getNetworkProtocol().equalsIgnoreCase("https");

                int maxLen = 4000;

                // size is the ceiling of length / 4000. For example, 9000 characters give (9000 +
                // 3999) / 4000 = 3 chunks.
                int size = (authParam.length() + maxLen - 1) / maxLen;

                // More than 16 chunks, that is more than 64000 encoded characters, fails with code
                // 23301 before any connection is taken.
                if (size > 16)
                {
                    throw new SynchronizeException(
                            23301,
                            "the whole length of personalization parameters exceeds the limit of authenticate parameters and the safe length is 512 bytes");
                }

                // split the encoded parameters into 16 comma separated chunks
                String[] authList = new String[16];

                int i1 = 0;

                // Chunk i covers characters i*4000 up to min((i+1)*4000, length). For 9000
                // characters the chunks are 0 to 4000, 4000 to 8000 and 8000 to 9000.
                for (i1 = 0; (i1 < size); i1++)
                {
                    authList[i1] = authParam.substring(i1 * maxLen, ((i1 + 1) * maxLen) < authParam
                            .length() ? ((i1 + 1) * maxLen) : authParam.length());
                }

                // Unused slots are filled with "x", so exactly 16 comma-separated values are sent.
                // For example, 3 chunks are followed by 13 "x" values.
                for (i1 = size; i1 < 16; i1++)
                {
                    authList[i1] = "x";
                }

                // The capacity allows for the encoded text plus the separators. It is only a
                // sizing hint, since the "x" fillers may need more room.
                StringBuffer sb = new StringBuffer(authParam.length() + size + 1);

                for (i1 = 0; i1 < 16; i1++)
                {
                    if (i1 != 0)
                    {
                        sb.append(",");
                    }
                    sb.append(authList[i1]);
                }

                authParam = sb.toString();

                if (E2ETraceServiceImpl.getInstance().isTraceEnabled())
                {
                    traceMessage = E2ETraceServiceImpl.getInstance().createNewTraceMessage();

                    // Get and set application connection id into trace message as a header.
                    String appcid = PidUtil.getId();
                    if (appcid.startsWith("moca://"))
                    {
                        appcid = appcid.substring(7);
                    }
                    traceMessage.addRequestHeader("X-SUP-APPCID", appcid);
                    // The trace passport is written into the application's HTTP headers so that
                    // the header loop below sends it. The removal flag is reset so that a later
                    // untraced sync removes the header again.
                    setPassportHeader(traceMessage.getPassport());

                    if (isPassportHeaderRemoved)
                    {
                        isPassportHeaderRemoved = false;
                    }
                }

                // The write connection is held from here until the finally block releases it.
                _conn = acquireDBWriteConnection();
                Connection syncConnection = (Connection) _conn.getConnection();

                // Stream type 1 means HTTPS and 0 means HTTP, chosen by comparing the profile's
                // network protocol with "https", ignoring case.
                int stream_type = 0;
                if (usedHttps)
                {
                    stream_type = 1;
                }

                syncParams = syncConnection.createSyncParms(stream_type, syncUsername,
                        interProfile.getDomainName() + "_" + this.scriptVersion());

                StreamHTTPParms streamParms = syncParams.getStreamParms();

                if (usedHttps)
                {
                    // Trusted certificates are applied only over HTTPS, where the stream
                    // parameters can be cast to StreamHTTPSParms.
                    String ts = NetworkStreamParams.extractValue(
                            "trusted_certificates", interProfile.getNetworkStreamParams());
                    if (ts != null)
                    {
                        ((StreamHTTPSParms) streamParms).setTrustedCertificates(ts);
                    }
                }

                String epk = NetworkStreamParams.extractValue(
                        "e2ee_public_key", interProfile.getNetworkStreamParams());
                if (epk != null && epk.length() > 0)
                {
                    streamParms.setE2eePublicKey(epk);
                }

                String compression = NetworkStreamParams.extractValue(
                        "compression", interProfile.getNetworkStreamParams());
                // zlib compression is on only when the value is "zlib", ignoring case. Each window
                // size defaults to 12 and is otherwise parsed as an int. A non-numeric value
                // throws NumberFormatException, which ends the sync as SynchronizeException 23300.
                if (compression != null && compression.equalsIgnoreCase("zlib"))
                {
                    streamParms.setZlibCompression(true);

                    String zlib_upload_window_size = NetworkStreamParams.extractValue(
                            "zlib_upload_window_size", interProfile.getNetworkStreamParams());
                    if (zlib_upload_window_size == null)
                    {
                        streamParms
                                .setZlibUploadWindowSize(12);
                    }
                    else
                    {
                        streamParms.setZlibUploadWindowSize(Integer
                                .parseInt(zlib_upload_window_size));
                    }

                    String zlib_download_window_size = NetworkStreamParams.extractValue(
                            "zlib_download_window_size", interProfile.getNetworkStreamParams());
                    if (zlib_download_window_size == null)
                    {
                        streamParms
                                .setZlibDownloadWindowSize(12);
                    }
                    else
                    {
                        streamParms.setZlibDownloadWindowSize(Integer
                                .parseInt(zlib_download_window_size));
                    }
                }
                else
                {
                    streamParms.setZlibCompression(false);
                }

                streamParms.setHost(mlServerHost);
                streamParms.setPort(mlServerPort);

                String urlSuffix = NetworkStreamParams.extractValue("url_suffix",
                        interProfile.getNetworkStreamParams());
                if (urlSuffix == null)
                {
                    urlSuffix = "";
                }
                // The suffix always ends with /ml/, the application id and the package name. For
                // example, with no url_suffix, application id A and package P it becomes
                // "/ml/A/P".
                urlSuffix = urlSuffix + "/ml/"
                        + Application.getInstance().getApplicationIdentifier()
                        + "/" + fullPackageName;

                if (traceMessage != null)
                {
                    // The trace request line is rebuilt from the scheme, host, port and suffix, so
                    // the trace shows the endpoint that the stream is configured for.
                    String requestLine = "POST " + (usedHttps ? "https://" : "http://")
                            + mlServerHost + ":" + mlServerPort + "/" + urlSuffix + " HTTP/1.1";
                    traceMessage.setRequest(requestLine);
                }

                streamParms.setURLSuffix(urlSuffix);

                LoginCredentials lc = Application.getInstance().getConnectionProperties()
                        .getHttpCredentials();
                // extraParameters collects key="value" entries separated by semicolons. The
                // trailing semicolon is trimmed before the string is handed to the stream.
                String extraParameters = "";
                if (lc != null)
                {
                    extraParameters = "http_userid=\"" + lc.getUserName() + "\";"
                            + "http_password=\"" + lc.getPassword() + "\";";
                }

                List<String> headers = NetworkStreamParams.extractListValue(
                        "custom_header", interProfile.getNetworkStreamParams());
                String cookie = NetworkStreamParams.extractValue("set_cookie",
                        interProfile.getNetworkStreamParams());
                // Each custom_header value from the stream parameters becomes its own entry, ahead
                // of the application's HTTP headers.
                for (String header : headers)
                {
                    extraParameters += "custom_header=\"" + header + "\";";
                }

                StringProperties httpHeaders = Application.getInstance().getConnectionProperties()
                        .getHttpHeaders();
                if (httpHeaders != null)
                {
                    for (Iterator iter = httpHeaders.keys().iterator(); iter.hasNext();)
                    {
                        String key = (String) iter.next();

                        // When tracing is off, a passport header left over from an earlier traced
                        // sync is removed from the application's headers and not sent. The flag
                        // keeps this to one removal.
                        if (!isPassportHeaderRemoved
                                && !E2ETraceServiceImpl.getInstance().isTraceEnabled()
                                && key.equalsIgnoreCase(E2ETraceServiceImpl.PASSPORT_HEADER_KEY))
                        {
                            httpHeaders.remove(key);
                            isPassportHeaderRemoved = true;

                            continue;
                        }
                        String value = httpHeaders.item(key);
                        extraParameters += "custom_header=\"" + key + ":" + value + "\";";
                        // Every header that is sent is also recorded on the trace message,
                        // including the passport header set above.
                        if (traceMessage != null)
                        {
                            traceMessage.addRequestHeader(key, value);
                        }
                    }
                }

                StringProperties httpCookies = Application.getInstance().getConnectionProperties()
                        .getHttpCookies();
                if (httpCookies != null)
                {
                    for (Iterator iter = httpCookies.keys().iterator(); iter.hasNext();)
                    {
                        String key = (String) iter.next();
                        String value = httpCookies.item(key);
                        // Application cookies are appended with commas after any set_cookie value.
                        // For example, set_cookie "a=1" plus an application cookie b with value 2
                        // gives "a=1,b=2".
                        if (cookie == null || cookie.length() == 0)
                        {
                            cookie = key + "=" + value;
                        }
                        else
                        {
                            cookie = cookie + "," + key + "=" + value;
                        }
                    }
                }

                if (cookie != null && cookie.length() != 0)
                {
                    extraParameters += "set_cookie=\"" + cookie + "\";";
                }

                List<NetworkStreamParams.KeyValuePair> params = NetworkStreamParams
                        .parse(interProfile.getNetworkStreamParams());
                if (params.size() > 0)
                {
                    for (Iterator iter = params.iterator(); iter.hasNext();)
                    {
                        NetworkStreamParams.KeyValuePair param = (NetworkStreamParams.KeyValuePair) iter
                                .next();
                        String v = param.key;
                        // The remaining stream parameters are passed through as they are, except
                        // keys that start with one of the listed prefixes. The match is by prefix,
                        // so a key such as "custom_header2" is excluded as well.
                        if (!(v.startsWith("url_suffix")
                                || v.startsWith("trusted_certificates")
                                || v.startsWith("tls_type")
                                || v.startsWith("http_userid") || v.startsWith("http_password")
                                || v.startsWith("set_cookie")
                                || v.startsWith("e2ee_public_key")
                                || v.startsWith("zlib_upload_window_size")
                                || v.startsWith("zlib_download_window_size") || v
                                    .startsWith("custom_header")))
                        {
                            extraParameters += v + "=\"" + param.value + "\";";
                        }
                    }
                }
                // After trimming, two entries read, for example,
                // http_userid="u";http_password="p", and an empty string leaves the stream's extra
                // parameters unset.
                if (extraParameters.endsWith(";"))
                {
                    extraParameters = extraParameters.substring(0, extraParameters.length() - 1);
                }
                if (extraParameters.length() > 0)
                {
                    streamParms.setExtraParameters(extraParameters);
                }

                if (syncPassword != null)
                {
                    syncPassword = interProfile.getCertificate() != null ? null : syncPassword;
                    syncPassword += "@" + PidUtil.getId();
                    syncParams.setPassword(syncPassword);
                }

                // The entity names of the requested groups drive the upload table order, the
                // progress observer and the replay processing after the sync.
                String[] mboNames = DatabaseBase
                        .getMBONames(synchronizationGroup, getPublications());
                // uploadOnly and resumePartialDownload are read from syncContextEx, and only the
                // background thread stores them there.
                syncParams.setUploadOnly(syncContextEx.getBoolean("uploadOnly"));
                syncParams.setAuthenticationParms(authParam);
                syncParams.setPublications(synchronizationGroup);

                String tableList = getTableOrder(mboNames);
                syncParams.setTableOrder(tableList);

                // Keeping the partial download is turned on when the profile asks for resumable
                // sync. It is also turned on whenever a resume is requested.
                if (interProfile.getResumeSynchronization())
                {
                    syncParams.setKeepPartialDownload(true);
                }

                syncParams.setResumePartialDownload(syncContextEx.getBoolean("resumePartialDownload"));
                if (syncParams.getResumePartialDownload())
                {
                    if (!syncParams.getKeepPartialDownload())
                    {
                        syncParams.setKeepPartialDownload(true);
                    }
                }

                // A progress observer is attached only when something uses it: a caller listener,
                // tracing or performance measurement. Otherwise the finally block finds no byte
                // counts.
                if (listener != null
                        || E2ETraceServiceImpl.getInstance().isTraceEnabled()
                        || PerformanceAgentServiceImpl.isEnabled)
                {
                    Map<String, String> tableMBOMap = getTableMBOMap();
                    uljStatusListener = new SyncProgressObserver(listener, null, mboNames, tableMBOMap);

                    syncParams.setSyncObserver(uljStatusListener);
                }

                // trace synchronize started
                StatementUtil.traceSynchronize(getConnectionProfile(), synchronizationGroup,
                        syncContext, getRemoteId());

                // The packageproperties delegate is fetched before the sync so that the
                // protocol_version row can be read as soon as the sync returns.
                EntityDelegate pDelegate = (EntityDelegate) delegateMap.get("packageproperties");

                syncConnection.synchronize(syncParams);
                clearNonOperationReplayTableCount();
                AbstractPackageProperties props = (AbstractPackageProperties) pDelegate
                        .findEntityWithKeys(new Object[]
                                { "protocol_version" });

                // A missing protocol_version row counts as 0. A value that is not numeric throws,
                // and the sync ends as SynchronizeException 23300.
                int _pv = 0;
                if (props != null)
                {
                    _pv = Integer.valueOf(props.getValue());
                }

                // Except on an initial sync, a device protocol version higher than the server's
                // fails the sync, for example device 3 against server 2. A DefaultCallbackHandler
                // also receives the ProtocolException, and the catch block below wraps it in
                // SynchronizeException 23300.
                if (!isInitialSync && getProtocolVersion() > _pv)
                {
                    String _msg = "deivce's protocol version is incompatible with the server's protocol version. ("
                            + getProtocolVersion() + " > " + _pv + ")";
                    ProtocolException _pe = new ProtocolException(ProtocolException.VERSION_INCOMPATIBLE, _msg, new Object[]
                            { getProtocolVersion(), _pv });
                    CallbackHandler cb = getCallbackHandler();
                    if (cb instanceof DefaultCallbackHandler)
                    {
                        ((DefaultCallbackHandler) cb).onMessageException(_pe);
                    }
                    throw _pe;
                }

                // Completed replays are processed only after a successful and compatible sync. The
                // personalization parameters are reloaded afterwards.
                operationReplayFinish(mboNames);
                pp.load();
            }
            catch (ULjException ex)
            {
                // the partial download is kept so that it can be resumed later
                if (syncParams.getSyncResult().getPartialDownloadRetained())
                {
                    // Status 9 makes the method return normally instead of throwing. The finally
                    // block still runs, and the background thread freezes SRQ when it sees this
                    // status.
                    syncContext.setStatus(9);
                    return;
                }

                hasException = true;

                // Error -1305 is a stream failure. The application callback receives the stream
                // error code, and the stream error message becomes the text used in the trace.
                if (ex.getErrorCode() == -1305)
                {
                    int errorCode = syncParams.getSyncResult().getStreamErrorCode();
                    errorMessage = syncParams.getSyncResult().getStreamErrorMessage();
                    String errorMsg = "MobiLink synchronization communication error with error code-"
                            + errorCode + "\n";
                    Application.getInstance().getApplicationCallback()
                            .onHttpCommunicationError(errorCode, errorMsg, new StringProperties());
                }
                int authValue = syncParams.getSyncResult().getAuthValue();

                // With error -1497, the auth values 3006 and 4000 are reported to the handler as a
                // login failure. The context gets code 401, replaced by 412 for 3006.
                if (ex.getErrorCode() == -1497
                        && (authValue == 3006 || authValue == 4000))
                {
                    getCallbackHandler().onLoginFailure();
                    if (syncContext == null)
                    {
                        syncContext = new SynchronizationContext();
                    }
                    errorMessage = "Authentication failed.";
                    syncContext.setErrorCode(401);
                    syncContext.setErrorMessage(errorMessage);
                    if (authValue == 3006)
                    {
                        syncContext.setErrorCode(412);
                    }
                }

                String exMsg = ex.toString();
                AuthExceptionUtil.checkAuthValueAfterSync(authValue, ex);

                if (ex.getErrorCode() == -1305)
                {
                    exMsg += "Details:\n" + "StreamErrorCode = "
                            + syncParams.getSyncResult().getStreamErrorCode() + "\n"
                            + "StreamErrorMessage = "
                            + syncParams.getSyncResult().getStreamErrorMessage() + "\n";

                    errorMessage = syncParams.getSyncResult().getStreamErrorMessage();
                }

                // For any group other than "system", error -857 whose message lacks the invalid
                // id-or-password marker starts a synchronous sync of the system group. A failure
                // of that sync is only logged, and the original error is still thrown.
                if (!"system".equals(synchronizationGroup))
                {
                    if ((ex.getErrorCode() == -857)
                            && ex.getMessage().indexOf("INVALID_MOBILINK_ID_OR_PASSWORD") == -1)
                    {
                        errorMessage = syncParams.getSyncResult().getStreamErrorMessage();
                        try
                        {
                            synchronize("system", null, null);
                        }
                        catch (Exception ignore)
                        {
                            Log.d(RbsDatabaseDelegate.class.getName(), "internalSynchronize",
                                    ignore);
                        }
                    }
                }
                throw new SynchronizeException(23300, exMsg, ex);
            }
            catch (Exception ex)
            {
                // Every other failure raised above, including PersistenceException,
                // ProtocolException and parse errors, is wrapped in SynchronizeException 23300
                // with the original exception as its cause.
                hasException = true;

                if (i == 0 || errorMessage.equals(""))
                {
                    errorMessage = ex.getMessage();
                }

                throw new SynchronizeException(23300, ex.toString(), ex);
            }
            finally
            {
                // Traffic counters come from the observer attached to syncParams, so they are
                // recorded only when the observer was created before any failure.
                if (PerformanceAgentServiceImpl.isEnabled)
                {
                    PerformanceAgentServiceImpl.getInstance().stopInterval(intervalName);
                    SyncProgressObserver observer = syncParams == null ? null : (SyncProgressObserver) syncParams
                            .getSyncObserver();
                    if (observer != null)
                    {
                        MeasurementInterval measurement = PerformanceAgentServiceImpl.getInstance()
                                .getDelegate().getInterval(intervalName);
                        long totalSentBytes = observer.getTotalSentBytes();
                        long totalReceivedBytes = observer.getTotalReceivedBytes();
                        measurement.setCounterValue(PerformanceAgentServiceImpl.COUNTER_TRAFFIC_SENT,
                                totalSentBytes);
                        measurement.setCounterValue(
                                PerformanceAgentServiceImpl.COUNTER_TRAFFIC_RECEIVED,
                                totalReceivedBytes);
                        measurement.setCounterValue(PerformanceAgentServiceImpl.COUNTER_TRAFFIC_TOTAL,
                                totalSentBytes + totalReceivedBytes);
                    }
                }

                // The write connection is released only if it was acquired. A failure before
                // acquisition leaves _conn null.
                if (_conn != null)
                {
                    releaseDBConnection();
                }

                if (traceMessage != null)
                {
                    // uljStatusListener is null when the sync failed before it was created; the
                    // byte times and counts are then left unset.
                    if (uljStatusListener != null)
                    {
                        traceMessage.setFirstByteSent(uljStatusListener.getFirstByteSent());
                        traceMessage.setLastByteSent(uljStatusListener.getLastByteSent());
                        traceMessage.setFirstByteRcvd(uljStatusListener.getFirstByteReceived());
                        // A last-received time of zero, from a sync that never reached that state,
                        // is replaced by the current time.
                        traceMessage.setLastByteRcvd(uljStatusListener.getLastByteReceived() > 0 ? uljStatusListener
                                .getLastByteReceived() : System.currentTimeMillis());
                        traceMessage.setRecBytes(uljStatusListener.getTotalReceivedBytes());
                        traceMessage.setSentBytes(uljStatusListener.getTotalSentBytes());
                    }

                    // The error text falls back from the caught message to the observer's stream
                    // error, and then to a fixed string. Failures are traced as 500. Successes,
                    // and a retained partial download, are traced as 200.
                    if (hasException)
                    {
                        if ((errorMessage == null || errorMessage.equals("")) && uljStatusListener != null)
                        {
                            errorMessage = uljStatusListener.getErrorMessage();
                        }

                        if (errorMessage == null || errorMessage.equals(""))
                        {
                            errorMessage = "Synchronization exception !";
                        }
                        traceMessage.setResponseCode(500);
                        traceMessage.setResponseHeaders("HTTP/1.1  500  " + errorMessage);
                    }
                    else
                    {
                        traceMessage.setResponseCode(200);
                        traceMessage.setResponseHeaders("HTTP/1.1 200 OK");
                    }
                    // No body is set for the synchronize request.
                    E2ETraceServiceImpl.getInstance().addMessage(traceMessage);
                    Log.d(RbsDatabaseDelegate.class.getName(), "Added a trace message for current request to BTX.");
                }
            }
        }
    }

    // Adds the passport HTTP header with the encoded passport to the connection properties' headers.
    private void setPassportHeader(String encodedPassport)
    {
        // If the application has no header set yet, a new one is created, and the set is stored
        // back each time. This way tracing works even when no headers were configured.
        StringProperties sp = Application.getInstance().getConnectionProperties().getHttpHeaders();
        if (sp == null)
        {
            sp = new StringProperties();
        }
        sp.add(E2ETraceServiceImpl.PASSPORT_HEADER_KEY, encodedPassport);
        Application.getInstance().getConnectionProperties().setHttpHeaders(sp);

        Log.d(RbsDatabaseDelegate.class.getName(), "Passport is set in http headers.");
    }

    /**
     * Reads every OperationReplay marked completed. A replay from another component is handed to
     * the delegate of its entity, but only when that entity takes part in this sync. A replay
     * created by this package is deleted.
     */
    private void operationReplayFinish(String[] mboNames)
    {
        checkIfInitialized();

        EntityDelegate operationReplayDelegate = getEntityDelegate("OperationReplay");
        GenericList<OperationReplay> operationReplays = operationReplayDelegate
                .findEntities(
                new String[]
                { "completed" }, new Object[]
                { true });

        HashSet<String> hash = new HashSet<String>();

        for (String mboName : mboNames)
        {
            // Entity names are compared with their first letter upper-cased, the same form the
            // component-derived names below are checked in.
            hash.add(StringUtil.getUpperFirst(mboName));
        }

        // The counter counts the completed replays, whose rows are deleted below. Three replays, for
        // example, leave it at 3.
        int replayCounter = 0;
        for (OperationReplay op : operationReplays)
        {
            replayCounter++;
            String component = op.getComponent();
            // An entity name is the text after the last dot minus its last three characters;
            // "a.b.OrderXyz" gives "Order". A component without a dot is used whole, because
            // lastIndexOf returns -1.
            if (!component.equals(getMetaData().getName()))
            {
                String entityName = component.substring(component.lastIndexOf('.') + 1);
                entityName = entityName.substring(0, entityName.length() - 3);
                if (hash.contains(entityName))
                {
                    getEntityDelegate(entityName).finishRbsReplayInternal(op);
                }
            }
            else
            {
                // only delete operation replay created by
                // this package
                op.delete();
            }
        }

        // The count handed on includes every completed replay in the list, whether it was finished
        // by an entity delegate, deleted or left alone.
        setDeletedReplayRowCount(replayCounter);
    }

    /**
     * True only when both the entity and its SynchronizationParameters companion are registered.
     * delegateMap keys are lower case, so both names are lowered before the lookup.
     */
    private boolean hasSyncParameters(String entityName)
    {
        checkIfInitialized();
        return delegateMap.containsKey(entityName.toLowerCase())
                && delegateMap.containsKey((entityName + "SynchronizationParameters")
                        .toLowerCase());
    }

    /**
     * Builds the map from group to entity names on the first call and returns the same table
     * afterwards. DatabaseBase.getMBONames uses it to expand the requested groups.
     */
    private Hashtable<String, Vector<String>> getPublications()
    {
        if (_publicationMBOs != null)
        {
            return _publicationMBOs;
        }

        _publicationMBOs = new Hashtable<String, Vector<String>>();

        DatabaseMetaData dmd = this.getMetaData();

        for (String pub : dmd.getSynchronizationGroups())
        {
            Vector<String> v = new Vector<String>();
            for (EntityMetaData emd : dmd.getEntitiesBySynchronizationGroups(pub))
            {
                v.add(emd.getName());
            }
            _publicationMBOs.put(pub, v);
        }

        return _publicationMBOs;
    }

    /*
     * map from table name to mbo name
     */
    private Map<String, String> getTableMBOMap()
    {
        // Built on first use from every EntityDelegate in delegateMap. If two entities share a
        // table, the one iterated later wins.
        if (_tableMBOMap == null)
        {
            _tableMBOMap = new HashMap<String, String>();
            for (ClassDelegate entityDelegate : delegateMap.values())
            {
                if (entityDelegate instanceof EntityDelegate)
                {
                    EntityMetaData emd = (EntityMetaData) entityDelegate.getClassMetaData();
                    _tableMBOMap.put(emd.getTable(), emd.getName());
                }
            }
        }

        return _tableMBOMap;
    }

    /*
     * map from mbo name to table name
     */
    private Map<String, String> getMBOTableMap()
    {
        // Built on first use from every EntityDelegate in delegateMap and never rebuilt, so
        // delegates registered later are not in it.
        if (_mboTableMap == null)
        {
            _mboTableMap = new HashMap<String, String>();
            for (ClassDelegate entityDelegate : delegateMap.values())
            {
                if (entityDelegate instanceof EntityDelegate)
                {
                    EntityMetaData emd = (EntityMetaData) entityDelegate.getClassMetaData();
                    _mboTableMap.put(emd.getName(), emd.getTable());
                }
            }
        }

        return _mboTableMap;
    }

    /**
     * Returns the upload table order as a comma list. For entities [A, ChangeLogImpl, B], where B
     * has a pending attribute, it gives "tA,tB,<original-state table of tB>,tChangeLog".
     */
    private String getTableOrder(String[] mboNames)
    {
        StringBuilder result = new StringBuilder();

        Map<String, String> mboTableMap = getMBOTableMap();

        boolean hasChangeLogMbo = false;

        for (int i = 0; i < mboNames.length; i++)
        {
            // upload ChangeLog as the last table
            if (mboNames[i].equals("ChangeLogImpl"))
            {
                hasChangeLogMbo = true;
            }
            else
            {
                if (result.length() != 0)
                {
                    result.append(",");
                }

                // An entity without a table mapping appends the text "null".
                String tableName = mboTableMap.get(mboNames[i]);
                result.append(tableName);

                EntityMetaData emd = metadata.getEntityMap().item(mboNames[i]);
                // An entity with a pending attribute also uploads its original-state table, right
                // after its own table.
                if (emd.tryGetAttribute("pending") != null)
                {
                    result.append(",");
                    String tableNameOs = getOriginalStateTableName(emd.getTable());
                    result.append(tableNameOs);
                }
            }
        }

        if (hasChangeLogMbo)
        {
            // upload ChangeLog as the last table
            result.append(",");
            result.append(mboTableMap.get("ChangeLogImpl"));
        }

        return result.toString();
    }

    /**
     * Always throws UnsupportedOperationException; only the synchronous onlineLogin is offered.
     */
    @Override
    public void beginOnlineLogin(String userName, String password)
    {
        throw new UnsupportedOperationException("RBS dose not suppport async online login now.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onlineLogin(String userName, String password)
    {
        // Sets the credentials and runs the initialSync group synchronously. Only when that
        // completes are the credentials saved for offline login and success reported. A failed
        // sync throws before either happens.
        checkIfInitialized();

        synchronized (this)
        {
            setSynchronizationProfileAndPersonalizationParameter(userName, password);
            synchronize("initialSync", null, null);
            saveAuthentication(userName, password);
            getCallbackHandler().onLoginSuccess();
            return true;
        }
    }

    @Override
    public int getSubscriptionStatus()
    {
        // Returns 2 after subscribe has completed in this instance and unsubscribe has not run
        // since, and 0 otherwise. The flag is kept in memory only.
        return mSubscribed ? 2 : 0;
    }

    /**
     * Double-checked start: the unlocked check avoids taking the lock once the service is running,
     * and the second check under the lock stops two threads from both starting it.
     */
    @Override
    protected void startDatabaseService()
    {
        /* lazily start the background service */
        if (!serviceStarted)
        {
            synchronized (this)
            {
                if (!serviceStarted)
                {
                    // The message listener is attached before the flag is set, and the background
                    // thread, with its queues, is created at most once.
                    getQueueConnection().setListener(new MessageListenerImpl(this));
                    // start service
                    serviceStarted = true;
                    if (BGSyncThread == null)
                    {
                        BGSyncThread = new BackgroundSynchronizationThread();
                        BGSyncThread.start();
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void recover()
    {
        // don't need to do any recovering for RBS package.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribe()
    {
        // mSubscribed is set only after initialSync returns, so a failing initial sync leaves it
        // false and lets its exception propagate.
        checkIfInitialized();
        initialSync();
        mSubscribed = true;
    }

    /**
     * @return Returns whether an initial synchronization was performed.
     */
    private boolean initialSync()
    {
        // Runs at most two initial syncs. It stops as soon as the key generator no longer needs
        // one, and a second pass runs only if one is still needed after the first. Returns true
        // when at least one sync ran.
        boolean syncDone = false;

        checkIfInitialized();

        synchronized (this)
        {
            int _limit = 2;
            for (int _index = 1; _index <= _limit; _index++)
            {
                boolean _sync = RbsKeyGenerator.getInstance(fullPackageName).initSync();

                if (!_sync)
                {
                    break;
                }

                synchronize("initialSync", null, null);
                syncDone = true;
            }
            return syncDone;
        }
    }

    @Override
    public void unsubscribe()
    {
        // Clears local rows of the log-record, pull-query (_pq) and subscription tables in one
        // batch. It then syncs the "unsubscribe" group through the normal callback path and clears
        // the subscribed flag. An exception from that sync leaves the flag set.
        checkIfInitialized();

        StringList sqls = new StringList();

        for (ClassDelegate delegate : delegateMap.values())
        {
            if (delegate instanceof EntityDelegate)
            {
                EntityDelegate entityDelegate = (EntityDelegate) delegate;
                EntityMetaDataEx emd = (EntityMetaDataEx) entityDelegate.getClassMetaData();
                String entityName = emd.getName();
                String tableName = emd.getTable();

                if (entityName.equals("LogRecordImpl") || entityName.endsWith("_pq")
                        || entityName.equals("SISSubscription"))
                {
                    sqls.add("DELETE FROM  " + tableName);
                }
            }
        }
        ConnectionWrapper _conn = acquireDBWriteConnection();
        try
        {
            DatabaseBase.executeBatchSQLs(_conn, sqls);
        }
        finally
        {
            if (_conn != null)
            {
                releaseDBConnection();
            }
        }

        // The local rows are already gone when this sync runs, so a failing sync still leaves
        // those tables empty.
        synchronize("unsubscribe");

        mSubscribed = false;

    }

    @Override
    public void synchronize()
    {
        // Synchronizes all non-system groups. When there are none, an empty string is passed on.
        StringBuilder sb = getNonSystemSynchronzationGroupCommaSeperated();
        synchronize(sb.toString());
    }

    /**
     * Uses no listener and no user context. null means all non-system groups.
     */
    @Override
    public void synchronize(String synchronizationGroups)
    {
        synchronizeWithCallback(synchronizationGroups == null ? getNonSystemSynchronzationGroupCommaSeperated()
                .toString() : synchronizationGroups, null, null, null);
    }

    /**
     * Joins group names with commas and skips system groups. For example, groups [system, g1, g2]
     * give "g1,g2".
     */
    private StringBuilder getNonSystemSynchronzationGroupCommaSeperated()
    {
        DatabaseMetaData dmd = this.getMetaData();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String pub : dmd.getSynchronizationGroups())
        {
            if (!isSystemSynchronizationGroup(pub))
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    sb.append(",");
                }
                sb.append(pub);
            }
        }
        return sb;
    }

    private boolean isSystemSynchronizationGroup(String syncGroup)
    {
        // The check ignores case, so "System" and "INITIALSYNC" also count as system groups.
        if (syncGroup.equalsIgnoreCase("system")
                || syncGroup.equalsIgnoreCase("initialSync")
                || syncGroup.equalsIgnoreCase("unsubscribe"))
        {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void suspendSubscription()
    {
        throw new UnsupportedOperationException(
                "RBS implementation dose not support suspendSubscription operation");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resumeSubscription()
    {
        throw new UnsupportedOperationException(
                "RBS implementation dose not support resumeSubscription operation");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void submitPendingOperations()
    {
        submitPendingOperations(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loginToSync(String username, String password)
    {
        // Stores the credentials and tries an initial sync. If one ran, the credentials are saved.
        // Otherwise it tries an offline login with them, and if that fails an online login, which
        // runs its own initial sync.
        try
        {
            checkIfInitialized();

            synchronized (this)
            {
                getSynchronizationProfile().setUserName(username);
                getSynchronizationProfile().setPassword(password);
                getPersonalizationParameters().setUsername(username);
                getPersonalizationParameters().setPassword(password);
                getPersonalizationParameters().saveUserNamePassword();

                if (initialSync())
                {
                    saveAuthentication(username, password);
                    return;
                }
                else
                {
                    if (offlineLogin(username, password))
                    {
                        return;
                    }
                    onlineLogin(username, password);
                }
            }
        }
        catch (SynchronizeException ex)
        {
            // A failure whose message carries the invalid id-or-password marker does not call
            // onLoginFailure here. Every SynchronizeException is rethrown either way.
            if (ex.getMessage().indexOf("INVALID_MOBILINK_ID_OR_PASSWORD") == -1)
            {
                getCallbackHandler().onLoginFailure();
            }
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSchemaVersion()
    {
        return 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeDBConnection()
    {
        // Only drops the lock manager's payload and its reference, under the lock. deleteDatabase
        // calls this before deleting the database files.
        checkIfInitialized();

        synchronized (this)
        {
            if (lockManager != null)
            {
                lockManager.clearPayload();
                lockManager = null;
            }
        }
    }

    @Override
    public QueueConnection getQueueConnection()
    {
        // Double-checked lazy creation. The lock ensures that a single QueueConnectionImpl is
        // built for the profile and package name.
        if (_queueConnection == null)
        {
            synchronized (this)
            {
                if (_queueConnection == null)
                {
                    _queueConnection = new QueueConnectionImpl(getConnectionProfile(),
                            getFullPackageName());
                }
            }
        }
        return _queueConnection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteDatabase()
    {
        // Resets every sync-parameter delegate and the personalization parameters. Then, if the
        // database exists, it closes it and deletes it, and marks the database as not created so
        // that it is built again.
        checkIfInitialized();

        synchronized (this)
        {
            for (ClassDelegate classDelegate : delegateList)
            {
                if (classDelegate instanceof SyncParamEntityDelegate)
                {
                    SyncParamEntityDelegate entityDelegate = (SyncParamEntityDelegate) classDelegate;
                    entityDelegate.reset();
                }
            }
            if (getPersonalizationParameters() != null)
            {
                getPersonalizationParameters().reset();
            }
            if (DatabaseBase.databaseExists(DSI))
            {
                closeDBConnection();
                DatabaseBase.deleteDatabase(DSI);
            }
            databaseCreated = false;
        }
    }

    /**
     * Translates library sync progress callbacks into ObjectSyncStatusData for a
     * SyncStatusListener. Along the way it records first and last byte times, byte totals and the
     * last stream error for tracing and performance counters.
     */
    private static class SyncProgressObserver implements SyncObserver
    {
        private int errorCode;
        private String errorMessage;
        private long sentByteCount;
        private int sentRowCount;
        private long receivedByteCount;
        private int receivedRowCount;
        private SyncStatusListener syncStatusListener;
        private String[] mboNames;
        private String currentMBO;
        private Map<String, String> tableMBOMap;
        private com.sybase.persistence.Connection connection;

        // trace;
        private long firstByteSent;
        private boolean isFirstByteSentTimeSet;
        private long lastByteSent;

        private long firstByteReceived;
        private boolean isFirstByteReceivedTimeSet;
        private long lastByteReceived;

        private long totalReceivedBytes;
        private long totalSentBytes;

        /**
         * A null listener is replaced by a DefaultStatusListener with a fresh context, so
         * syncProgress never has to check for null. internalSynchronize passes null for
         * connection.
         */
        public SyncProgressObserver(SyncStatusListener syncStatusListener, com.sybase.persistence.Connection connection,
                String[] mboNames, Map<String, String> tableMBOMap)
        {
            if (syncStatusListener != null)
            {
                this.syncStatusListener = syncStatusListener;
            }
            else
            {
                this.syncStatusListener = new DefaultStatusListener(new SynchronizationContext());
            }
            this.mboNames = mboNames;
            this.tableMBOMap = tableMBOMap;
            this.connection = connection;
        }

        long getTotalReceivedBytes()
        {
            return totalReceivedBytes;
        }

        long getTotalSentBytes()
        {
            return totalSentBytes;
        }

        public long getFirstByteSent()
        {
            return firstByteSent;
        }

        public long getLastByteSent()
        {
            return lastByteSent;
        }

        public long getFirstByteReceived()
        {
            return firstByteReceived;
        }

        public long getLastByteReceived()
        {
            return lastByteReceived;
        }

        public int getErrorCode()
        {
            return errorCode;
        }

        public String getErrorMessage()
        {
            return errorMessage;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean syncProgress(int syncStatusState, SyncResult result)
        {
            // The current entity is updated only when the result names a table. Otherwise the
            // previous entity is kept for the report.
            String tableName = result.getCurrentTableName();
            if (tableName != null)
            {
                // the table names in the map are quoted
                currentMBO = tableMBOMap.get('"' + tableName + '"');
            }

            // State 0 and any state code not listed below are both reported as 0.
            int state = 0;

            // map the UltraLite sync state to the ObjectSyncStatusData state
            switch (syncStatusState)
            {
                case 0:
                    state = 0;
                    break;
                case 1:
                    state = 22;
                    break;
                case 2:
                    // The first time is stamped only on the first callback with state 2. Later
                    // ones keep it.
                    if (!isFirstByteSentTimeSet)
                    {
                        firstByteSent = System.currentTimeMillis();
                        isFirstByteSentTimeSet = true;
                    }
                    state = 23;
                    break;
                case 3:
                    state = 3;
                    break;
                case 4:
                    state = 27;
                    break;
                case 5:
                    // Last-byte times are overwritten on every matching callback, so they hold the
                    // latest one.
                    lastByteSent = System.currentTimeMillis();
                    state = 4;
                    break;
                case 6:
                    state = 24;
                    break;
                case 7:
                    if (!isFirstByteReceivedTimeSet)
                    {
                        firstByteReceived = System.currentTimeMillis();
                        isFirstByteReceivedTimeSet = true;
                    }
                    state = 5;
                    break;
                case 8:
                    state = 28;
                    break;
                case 9:
                    lastByteReceived = System.currentTimeMillis();
                    state = 25;
                    break;
                case 10:
                    state = 10;
                    break;
                case 11:
                    state = 6;
                    break;
                case 12:
                    state = 7;
                    break;
                case 13:
                    state = 21;
                    break;
                case 14:
                    // State 14 captures the stream error message that internalSynchronize falls
                    // back to for its trace.
                    errorMessage = result.getStreamErrorMessage();
                    state = 9;
                    break;
                default:
                    break;
            }

            // Each callback's counts are reported as they are and also added to the running
            // totals. The totals are therefore the sum of the counts from all callbacks.
            receivedByteCount = result.getReceivedByteCount();
            receivedRowCount = result.getReceivedRowCount();
            sentByteCount = result.getSentByteCount();
            sentRowCount = result.getSentRowCount();

            this.totalReceivedBytes += receivedByteCount;
            this.totalSentBytes += sentByteCount;

            // errorCode keeps the stream error code of the latest callback only.
            this.errorCode = result.getStreamErrorCode();

            // The listener's boolean is returned to the sync library as the result of this
            // callback.
            return syncStatusListener.objectSyncStatus(new ObjectSyncStatusData(state, connection,
                    currentMBO, mboNames, receivedByteCount, receivedRowCount, sentByteCount,
                    sentRowCount));
        }
    }

    /**
     * Surrogate keys come from the package's key generator, so ids are generated the same way
     * throughout this package.
     */
    @Override
    public long generateId()
    {
        checkIfInitialized();
        return RbsKeyGenerator.getInstance(fullPackageName).generateSurrogateKey();
    }

    /**
     * Returns the cached id if there is one. Otherwise it reads the first key record, caching its
     * id unless it is ".". Errors are logged and the cached value, possibly null, is returned, so
     * the lookup is tried again on the next call.
     */
    @Override
    protected String getRemoteId()
    {
        try
        {
            if (_remoteId != null)
            {
                return _remoteId;
            }

            GenericList<RbsKeyGenerator> keys = RbsKeyGenerator.getInstance(fullPackageName)
                    .findAll();
            if (keys.size() > 0)
            {
                String remoteId = keys.get(0).getRemoteId();
                if (!".".equals(remoteId))
                {
                    _remoteId = remoteId;
                }
            }
        }
        catch (Exception e)
        {
            Log.d(RbsDatabaseDelegate.class.getName(), "getRemoteId", e);
        }
        return _remoteId;
    }

    /**
     * Builds one statement per group. For example, group G with tables tA and tB, where tB's
     * entity has a pending attribute, gives: create publication "G"( table tA, table tB, table
     * <original state of tB>). A group with no entities gives "()".
     */
    @Override
    protected StringList getCreatePublicationStatement()
    {
        StringList statements = new StringList();
        for (String synchronizationGroup : metadata.getSynchronizationGroups())
        {

            StringBuilder createPublications = new StringBuilder();
            createPublications
                    .append(String.format("create publication \"%s\"", synchronizationGroup));
            createPublications.append("(");

            boolean first = true;
            for (EntityMetaData emd : metadata.getEntitiesBySynchronizationGroups(synchronizationGroup))
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    createPublications.append(",");
                }
                createPublications.append(" table ");
                createPublications.append(emd.getTable());

                // Entities that isSystemEntity reports are published without an original-state
                // table, even when they have a pending attribute.
                if (emd.tryGetAttribute("pending") != null && !isSystemEntity(emd))
                {
                    createPublications.append(", table ");
                    String tableName = getOriginalStateTableName(emd.getTable());
                    createPublications.append(tableName);
                }
            }
            createPublications.append(")");
            statements.add(createPublications.toString());
        }

        return statements;
    }

    /**
     * Download-only takes precedence: a table that is both downloaded and local gets ",synchronize
     * download". A table that is neither gets no clause.
     */
    @Override
    void createTableSynchronizedConstraint(
            StringBuffer createTableSql, boolean synchronizeDownload, boolean localTable)
    {
        if (synchronizeDownload)
        {
            createTableSql.append(",synchronize download");
        }
        else if (localTable)
        {
            createTableSql.append(",synchronize off");
        }
    }

    /**
     * Background worker that loops forever. Each pass merges everything in IMQ into one
     * internalSynchronize call, then reports the shared outcome to each request that was not
     * skipped. Its fields hold the merged state of the current batch.
     */
    private class BackgroundSynchronizationThread extends Thread
    {
        /**
         * OR of the mode bits of every request in the batch that was not skipped.
         */
        private int                            syncMode;
        /**
         * Insertion-ordered sets, so merged groups and contexts keep first-seen order without
         * duplicates.
         */
        private LinkedHashSet<String>          syncSet    = new LinkedHashSet<String>();
        private LinkedHashSet<String>          contextSet = new LinkedHashSet<String>();

        /**
         * The outer queues are created here, so they exist only once startDatabaseService has
         * created this thread.
         */
        BackgroundSynchronizationThread()
        {
            IMQ = new SynchronizationRequestQueue();
            SRQ = new SynchronizationRequestQueue();
        }

        @Override
        public void run()
        {
            GenericList<SynchronizationGroup> sgs = null;
            SynchronizationRequest sr;
            Object userContext;
            SyncStatusListener userListener;
            // One SynchronizationContext is reused for every callback and for the sync itself, so
            // each status set here overwrites the previous one.
            SynchronizationContext syncContext = new SynchronizationContext();

            while (true)
            {
                // Dequeue the SR from SRQ into IMQ
                if (SRQ.peek())
                {
                    // Unless a resumed synchronization is requested, move all pending requests
                    // from SRQ into IMQ so they run ahead of newly queued requests
                    if (SRQ.getRunResumedSync() == false)
                    {
                        // Each request moved across is marked with status 3.
                        while (0 != SRQ.size())
                        {
                            SynchronizationRequest request = SRQ.dequeue();
                            request.setSyncReqStatus(3);
                            IMQ.enqueue(request);
                        }
                    }

                    // Per-batch state is reset here. After the loop, sgs and userListener hold the
                    // last request iterated, including the listener of a request that was skipped.
                    syncSet.clear();
                    contextSet.clear();
                    syncMode = 0;
                    userListener = null;
                    for (ListIterator<SynchronizationRequest> IMQiter =
                            IMQ.getRequestIterator(); IMQiter.hasNext(); )
                    {
                        sr = IMQiter.next();
                        userContext = sr.getContext();
                        syncContext.setUserContext(userContext);
                        sgs = sr.getSyncReqGroups();
                        syncContext.setStatus(1);

                        // Collect the listener associated with events with same mode
                        userListener = sr.getSyncStatusListener();

                        // Mark the status differently when resuming the previous synchronize call
                        if (SRQ.getRunResumedSync())
                        {
                            // When resuming, the callbacks see status 3 instead of 1.
                            syncContext.setStatus(3);
                        }

                        // A quick, synchronous callback to the UL-application
                        int action = onSynchronizeCallback(sgs, syncContext);
                        // A request whose callback returns 0 is marked 2 and left out of both the
                        // merged sync and the result reporting. It stays in IMQ until the batch is
                        // cleared.
                        if (action == 0)
                        {
                            sr.setSyncReqStatus(2);
                            continue;
                        }

                        // Add the synchronization groups of sr to syncSet
                        for (SynchronizationGroup syncGroup : sr.getSyncReqGroups())
                        {
                            // Groups are merged in first-seen order without duplicates. For
                            // example, requests for [g1, g2] and [g2, g3] give g1, g2, g3.
                            syncSet.add(syncGroup.getName());
                        }

                        // OR the previous syncMode value with the current sr syncMode
                        // obtaining the final sync mode
                        syncMode |= sr.getSyncReqMode();
                        if (null != userContext)
                        {
                            // Contexts are kept as strings, so two contexts with equal text appear
                            // once.
                            contextSet.add(String.valueOf(userContext));
                        }
                    }

                    boolean failed = false;
                    Exception syncException = null;
                    try
                    {
                        // When every request was skipped, no sync runs, and the reporting loop
                        // below finds nothing to report.
                        if (syncSet.size() > 0)
                        {
                            // Fetch the group names from User Request Queue
                            String allSyncGroups = syncSet.toString().replace('[', ' ')
                                    .replace(']', ' ').trim();
                            JsonObject syncContextEx = new JsonObject();
                            boolean uploadOnly = false;

                            // Get the final UL Synchronization mode we got
                            if ((syncMode & 1) == 0)
                            {
                                uploadOnly = true;
                            }

                            syncContextEx.put("uploadOnly", uploadOnly + "");
                            syncContext.setException(null);

                            // Fetch the contexts from User Request Queue
                            String allUserContext = contextSet.toString().replace('[', ' ')
                                    .replace(']', ' ').trim();
                            // The user contexts are joined the same way as the groups, into one
                            // string that all merged requests share.
                            syncContext.setUserContext(allUserContext);

                            // Wrap the user listener so that it is used for the whole
                            // synchronize call.
                            SyncStatusListener listener = new DefaultStatusListener(syncContext,
                                    userListener);

                            if (true == SRQ.getRunResumedSync())
                            {
                                // trigger sync resume if needed
                                syncContextEx.put("resumePartialDownload", "true");
                            }

                            // Reset run resumed sync flag.
                            // No matter whether the sync call is succeeded or not.
                            // No need to execute run resumed sync.
                            SRQ.setRunResumedSync(false);

                            // Execute the Synchronization
                            internalSynchronize(allSyncGroups, listener, syncContext, syncContextEx);
                        }
                    }
                    catch (SynchronizeException ex)
                    {
                        // The failure is held, not thrown, so that every request in the batch can
                        // be told. Any other exception is wrapped as SynchronizeException 23300.
                        failed = true;
                        syncException = ex;
                    }

                    catch (Exception e)
                    {
                        failed = true;
                        syncException = new SynchronizeException(23300, e);
                    }

                    // Status 9 comes from internalSynchronize when a partial download was
                    // retained. Freezing SRQ stops new requests until a resume or cancel. The
                    // callback gets the last request's groups.
                    if (syncContext.getStatus() == 9)
                    {
                        // stop processing requests until the pending synchronization is resumed
                        // or cancelled
                        SRQ.freeze();

                        // Notify the callback.
                        int action = onSynchronizeCallback(sgs, syncContext);
                        // if application return cancel, cancel the pending synchronization
                        if (action == 0)
                        {
                            CancelPendingSynchronization();
                        }
                        // continue skips the thaw and IMQ.clear below, so SRQ stays frozen and IMQ
                        // keeps the batch for a resume. A cancel from the callback has already
                        // thawed SRQ and cleared IMQ.
                        continue;
                    }
                    else
                    {
                        // Notify application of the result of each request via callbackhandler
                        for (ListIterator<SynchronizationRequest> IMQiter =
                                IMQ.getRequestIterator(); IMQiter.hasNext(); )
                        {
                            sr = IMQiter.next();
                            // Skipped requests, with status 2, get no result callback.
                            if (sr.getSyncReqStatus() != 2)
                            {
                                syncContext.setUserContext(sr.getContext());
                                sgs = sr.getSyncReqGroups();
                                if (failed)
                                {
                                    syncContext.setStatus(5);
                                    syncContext.setException(syncException);
                                }
                                else
                                {
                                    syncContext
                                            .setStatus(4);
                                    syncContext.setException(null);
                                }
                                // With async replay on and no request asking for the last full
                                // download (bit 2 clear), the reported status is 6 whatever the
                                // outcome, and it replaces both 4 and 5.
                                if (getSynchronizationProfile().getAsyncReplay()
                                        && (syncMode & 2) == 0)
                                {
                                    syncContext
                                            .setStatus(6);
                                }
                                onSynchronizeCallback(sgs, syncContext);
                            }
                        }
                    }

                    // After reporting, the resume flag is cleared, SRQ is thawed and the batch is
                    // discarded, ready for the next pass.
                    SRQ.setRunResumedSync(false);
                    // Turn on the user request thread
                    SRQ.thaw();

                    IMQ.clear();
                }
            }
        }
    }
}
