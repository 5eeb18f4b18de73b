/*
 * Declares the service's HTTP API as a Retrofit interface. Retrofit generates the implementation,
 * and each method returns an unexecuted Call that the caller runs with execute() or enqueue(); a
 * Call runs only once, so a retry needs clone(). Every method sends an Authorization header and a
 * token query value, and every method except login also sends a Cookie header. Paths begin with
 * '/', so Retrofit resolves them from the root of the base URL's host and drops any path segment
 * the base URL carries.
 */
package com.galvador.serwismobile.Utils;

import com.google.gson.JsonObject;
import com.galvador.serwismobile.Data.APIResponse;
import com.galvador.serwismobile.Data.GasDroid.Dokument;
import com.galvador.serwismobile.Data.GasDroid.DokumentBlob;
import com.galvador.serwismobile.Data.GasDroid.GpsLog;
import com.galvador.serwismobile.Data.GasDroid.Logout;
import com.galvador.serwismobile.Data.GasDroid.MainMenu;
import com.galvador.serwismobile.Data.GasDroid.MenuTask;
import com.galvador.serwismobile.Data.GasDroid.MenuTaskInstance;
import com.galvador.serwismobile.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.serwismobile.Data.GasDroid.PozycjaOperacji;
import com.galvador.serwismobile.Data.GasDroid.PozycjaOperacjiTask;
import com.galvador.serwismobile.Data.GasDroid.Wyjazd;
import com.galvador.serwismobile.Data.GasDroid.Zamowienie;
import com.galvador.serwismobile.Data.Login;
import com.galvador.serwismobile.Data.Serwis.Message;
import com.galvador.serwismobile.Data.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All query values are marked encoded, so Retrofit inserts them without escaping; callers must
 * percent-encode characters such as '&', '=', '+' or spaces themselves, or the server will split
 * or misread the query. A null String query value drops that parameter from the URL.
 */
public interface Rest {

    /**
     * The only call without a Cookie header; the User goes in the request body, serialized by the
     * Retrofit instance's converter.
     */
    @POST("/login")
    Call<Login> login(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Body User user);

    /**
     * Uses GET on the same /login path that login POSTs to; only the HTTP method tells the two
     * apart.
     */
    @GET("/login")
    Call<ArrayList<Logout>> logout(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie);

    @GET("/messages")
    Call<ArrayList<Message>> getMessages(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie);

    @GET("/main_menu")
    Call<ArrayList<MainMenu>> getMainMenu(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * dataWyjazdu reaches the server unescaped and exactly as given, so its text must already be
     * in the form the server parses.
     */
    @GET("/wyjazd")
    Call<ArrayList<Wyjazd>> getWyjazd(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "dataWyjazdu", encoded = true) String dataWyjazdu);

    @GET("/zamowienia")
    Call<ArrayList<Zamowienie>> getZamowienia(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * Sends both guid and wyjazd, as getZamowieniaTasks below also does.
     */
    @GET("/zamowienie_poz")
    Call<ArrayList<PozycjaOperacji>> getPozycjeZamowienia(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "guid", encoded = true) String guid);

    @GET("/zamowienie_tasks")
    Call<ArrayList<PozycjaOperacjiTask>> getZamowieniaTasks(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "guid", encoded = true) String guid);

    /**
     * POSTs the edited task list as the body, with wyjazd, guid and instguid in the query, and
     * reads back a task list of the same type.
     */
    @POST("/updateProt")
    Call<ArrayList<PozycjaOperacjiTask>> updateTasks(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "guid", encoded = true) String guid, @Query(value = "instguid", encoded = true) String instguid, @Body List<PozycjaOperacjiTask> listTasks);

    @GET("/magazyn")
    Call<ArrayList<PozycjaMagazynowa>> getMagazyn(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * lat and lon are primitive doubles, so they are always sent, written by String.valueOf; for
     * example, 52.25 becomes lat=52.25, and 0.0001 becomes 1.0E-4.
     */
    @GET("/ping")
    Call<APIResponse> getPing(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "info", encoded = true) String info, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * Despite its name, this is a POST: the GpsLog list goes in the body, while wyjazd and info
     * stay in the query.
     */
    @POST("/mass_ping")
    Call<APIResponse> getMassPing(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "info", encoded = true) String info, @Body List<GpsLog> logs);

    @GET("/menu")
    Call<ArrayList<MenuTask>> getMenuTask(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd);

    @GET("/instMenu")
    Call<ArrayList<MenuTaskInstance>> getInstanceMenuTask(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * The three file calls each POST a JsonObject body with the position in the query; getFile
     * expects one Dokument object in the response, while getFiles and getInstFiles expect a JSON
     * array.
     */
    @POST("/getFile")
    Call<Dokument> getFile(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body JsonObject jsonObject);

    @POST("/getFiles")
    Call<ArrayList<Dokument>> getFiles(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body JsonObject jsonObject);

    @POST("/getInstFiles")
    Call<ArrayList<Dokument>> getInstFiles(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body JsonObject jsonObject);

    /**
     * Uploads one DokumentBlob as the body and expects a JSON array of APIResponse, not the single
     * object that getPing and getMassPing expect.
     */
    @POST("/blob/add")
    Call<ArrayList<APIResponse>> postBLOB(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body DokumentBlob dokumentBlob);

    /**
     * zmngDone and checkDone identify their target by guid alone, with no wyjazd parameter.
     */
    @GET("/zmngDone")
    Call<ArrayList<Zamowienie>> zmngDone(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "guid", encoded = true) String guid);

    @GET("/checkDone")
    Call<ArrayList<APIResponse>> checkDone(@Header("Authorization") String authorization, @Query(value = "token", encoded = true) String token, @Header("Cookie") String cookie, @Query(value = "guid", encoded = true) String guid);
}
