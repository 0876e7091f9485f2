/*
 * Serializes a cached transport policy into a JSON string and stores it in a preferences store,
 * together with the time the policy was fetched. PolicyCacheUpdater is a two-argument suspend
 * lambda: invoke calls create, which builds a fresh instance carrying the captured force flag and
 * policy and keeps the MutablePreferences in L$0, then runs invokeSuspend on that instance.
 * invokeSuspend rewrites the JSON only when forced or when no entry exists yet, but records the
 * fetch time on every run. Protocol names come from PolicyJsonMapper, and a protocol it cannot
 * name becomes JSON null or is left out.
 */
package app.account.sync;

import app.dns.filter.CachedTransportPolicy;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.util2.SharedHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class PolicyCacheUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the preferences store passed to create; invokeSuspend casts it and writes to it, so it
     * must be set before invokeSuspend runs.
     */
    public Object L$0;
    public final CachedTransportPolicy $config;
    public final boolean $force;

    public PolicyCacheUpdater(boolean z, CachedTransportPolicy cachedTransportPolicy, Continuation continuation) {
        super(2, continuation);
        this.$force = z;
        this.$config = cachedTransportPolicy;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MutablePreferences, so any other type fails with a
        // ClassCastException before anything is written.
        return ((PolicyCacheUpdater) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        PolicyCacheUpdater policyCacheUpdater = new PolicyCacheUpdater(this.$force, this.$config, continuation);
        policyCacheUpdater.L$0 = obj;
        return (Continuation) policyCacheUpdater;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences cacheStore = (MutablePreferences) this.L$0;
        SharedHelpers.throwOnFailure(obj);
        boolean z = this.$force;
        Preferences.Key<String> cacheKey = PreferenceKeys.transportPolicy;
        CachedTransportPolicy cachedTransportPolicy = this.$config;
        // Rewrite the cached policy JSON when forced or when none is stored yet.
        if (z || cacheStore.get(cacheKey) == null) {
            PolicyJsonMapper policyJsonMapper = PolicyJsonMapper.INSTANCE;
            TransportPolicy transportPolicy = cachedTransportPolicy.policy;
            JsonObject jsonObject = new JsonObject();
            // The schema version is fixed at 1 whatever the policy contains.
            jsonObject.add("policy_version", new JsonPrimitive(1));
            jsonObject.add("cache_ttl_seconds", new JsonPrimitive(transportPolicy.cacheTtlSeconds));
            jsonObject.addProperty("policy_revision", transportPolicy.revision);
            jsonObject.addProperty("generated_at", "1970-01-01T00:00:00Z");
            JsonObject jsonObject2 = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            Iterator it = transportPolicy.automaticOrder.iterator();
            JsonElement jsonNull;
            while (true) {
                // Reset at the top of every pass, so an unnamed protocol becomes a null entry
                // rather than repeating the previous name. For example, an order of a protocol
                // named "x" followed by an unnamed one gives ["x", null]. After the loop it stays
                // JsonNull.INSTANCE and the later loops reuse it.
                jsonNull = JsonNull.INSTANCE;
                if (!it.hasNext()) {
                    break;
                }
                String str = PolicyJsonMapper.protocolName((Protocol) it.next());
                if (str != null) {
                    jsonNull = new JsonPrimitive(str);
                }
                jsonArray.add(jsonNull);
            }
            jsonObject2.add("automatic_order", jsonArray);
            JsonObject jsonObject3 = new JsonObject();
            // Walks every name the mapper knows, so "available" gets one key per mapped name, with
            // null wherever the policy has no availability entry for that protocol.
            Iterator it2 = ((Map) PolicyJsonMapper.protocolsByName).entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                String str2 = (String) entry.getKey();
                Boolean bool = (Boolean) ((Map) transportPolicy.availability).get((Protocol) entry.getValue());
                jsonObject3.add(str2, bool == null ? jsonNull : new JsonPrimitive(bool));
            }
            jsonObject2.add("available", jsonObject3);
            jsonObject.add("single_hop", jsonObject2);
            JsonObject jsonObject4 = new JsonObject();
            jsonObject4.add("available", new JsonPrimitive(transportPolicy.multiHopAvailable));
            // Gson's addProperty stores JSON null for a null string, so the entry and exit keys
            // are present even when the protocol has no name.
            jsonObject4.addProperty("entry", PolicyJsonMapper.protocolName(transportPolicy.multiHopEntry));
            jsonObject4.addProperty("exit", PolicyJsonMapper.protocolName(transportPolicy.multiHopExit));
            jsonObject.add("multi_hop", jsonObject4);
            JsonObject jsonObject5 = new JsonObject();
            for (Map.Entry<Protocol, List<String>> entry2 : transportPolicy.constraints.entrySet()) {
                Protocol key = entry2.getKey();
                List<String> value = entry2.getValue();
                String str3 = PolicyJsonMapper.protocolName(key);
                JsonArray jsonArray2 = new JsonArray();
                for (String str4 : value) {
                    jsonArray2.add(str4 == null ? jsonNull : new JsonPrimitive(str4));
                }
                // Unlike automatic_order, a constraint whose protocol has no name is dropped
                // entirely, while null strings inside its list become JSON null.
                if (str3 != null) {
                    jsonObject5.add(str3, jsonArray2);
                }
            }
            jsonObject.add("transport_constraints", jsonObject5);
            String jsonElement = jsonObject.toString();
            cacheStore.set(cacheKey, jsonElement);
        }
        // Sits outside the if, so the fetch time is refreshed even when the stored JSON is kept.
        long j = cachedTransportPolicy.fetchedAtMillis;
        Long l = new Long(j);
        cacheStore.set(PreferenceKeys.transportPolicyFetchedAt, l);
        return Unit.INSTANCE;
    }
}
