/*
 * Callback that receives a string and, for kind 0, forwards it with the stored result handle to
 * the communicator. For any other kind the string is ignored; the target's shared state supplies a
 * map of variable values and a map of their kinds, which become one JSON payload that is logged
 * and passed with the code 8 to the queue emitter on the same object.
 */
package app.bridge;

import K8.E_2;

import O0.u_2;

import P5.h_2;
import P5.z_2;

import androidx.work.F_2;

import com.clevertap.clevertap_plugin.DartToNativePlatformCommunicator;

import io.flutter.plugin.common.r_2;

import java.util.HashMap;
import java.util.Map;

public final class VariablesSyncCallback implements k6.c_2 {
    public final int kind;
    public final Object target;

    public VariablesSyncCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(String varsPayload) {
        switch (kind) {
            case 0:
                DartToNativePlatformCommunicator.c((r_2) target, varsPayload);
                return;
            default:
                z_2 _this = (z_2) target;

                u_2 stateFul = (u_2) _this.b.s;
                // Keys come from the values map; a key missing from the kinds map yields a null
                // type, and org.json's put with a null value removes the entry, so that variable's
                // info then has no type field.
                final HashMap<String, Object> varsAndValuesMap = (HashMap<String, Object>) stateFul.a;
                final HashMap<String, String> varsAndKindsMap = (HashMap<String, String>) stateFul.c;

                org.json.JSONObject payloadContainer;
                try {
                    payloadContainer = new org.json.JSONObject();
                    payloadContainer.put("type", "varsPayload");

                    org.json.JSONObject varsContainer = new org.json.JSONObject();

                    for (String key : varsAndValuesMap.keySet()) {
                        String kind = varsAndKindsMap.get(key);
                        Object data = varsAndValuesMap.get(key);

                        if (data instanceof Map) {
                            // Flatten nested maps into one entry per leaf value.
                            HashMap<String, Object> rawPairMap = new HashMap<>();
                            rawPairMap.put(key, data);

                            HashMap result = new HashMap<>();
                            F_2.d("", rawPairMap, result);

                            for (Object resultKey : result.keySet()) {
                                Object resultValue = result.get(resultKey);
                                // Here the kind looked up for the original key is replaced per
                                // flattened entry: an entry keeps "file" only if the kinds map
                                // lists its flattened key as file, otherwise its kind is derived
                                // from the value by F_2.z.
                                kind = "file".equals(varsAndKindsMap.get(resultKey)) ? "file" : F_2.z(resultValue);

                                org.json.JSONObject varInfo = new org.json.JSONObject();
                                varInfo.put("type", kind);
                                varInfo.put("defaultValue", resultValue);
                                varsContainer.put((String) resultKey, varInfo);
                            }
                        } else {
                            org.json.JSONObject varInfo = new org.json.JSONObject();
                            varInfo.put("type", kind);
                            varInfo.put("defaultValue", data);
                            varsContainer.put(key, varInfo);
                        }
                    }
                    payloadContainer.put("vars", varsContainer);
                } catch (Throwable t) {
                    t.printStackTrace();
                    payloadContainer = new org.json.JSONObject();
                }

                E_2.l("variables", "syncVariables: sending following vars to server:" + payloadContainer);

                h_2 queueEmitter = (h_2) _this.b.g;
                queueEmitter.a.h(queueEmitter.e, payloadContainer, 8);
                return;
        }
    }
}
