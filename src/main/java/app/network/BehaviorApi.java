/*
 * Retrofit interface with one call that sends the caller's map as form fields to the behavior
 * event report path.
 */
package app.network;

import com.xlx.speech.voicereadsdk.bean.HttpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.z.m;

public interface BehaviorApi {

    @FormUrlEncoded
    @m("/v1/behavior/event-report")
    Call<HttpResponse> behaviorEventReport(@FieldMap Map<String, Object> params);

}
