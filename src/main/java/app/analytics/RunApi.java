/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering settings and analytics,
 * users and follows, feed, notifications, runs and run files, reactions, linked workout services,
 * Doma and orienteering events. Each method is a Kotlin suspend function seen from Java: the
 * coroutine caller supplies the trailing Continuation, and the Object return is either the result
 * or a suspension marker. All but the two analytics posts wrap their result in Response, so a
 * non-2xx status arrives as a value the caller must check, not as an exception. Per-user paths
 * carry the user id as {userId}, and run paths add {runId}.
 */
package app.analytics;

import com.belvotra.control.api.AnalyticsEvent;
import com.belvotra.control.api.Comment;
import com.belvotra.control.api.DomaCategoriesResponse;
import com.belvotra.control.api.DomaResponse;
import com.belvotra.control.api.DomaUploadUrlResponse;
import com.belvotra.control.api.FeedItem;
import com.belvotra.control.api.GetRunFilePresignedUrlResponse;
import com.belvotra.control.api.LaunchAnalytics;
import com.belvotra.control.api.DallaviaEventResponse;
import com.belvotra.control.api.DallaviaGpxResponse;
import com.belvotra.control.api.MisconductReport;
import com.belvotra.control.api.NotificationResponse;
import com.belvotra.control.api.PutRunFilesResponse;
import com.belvotra.control.api.ReactionData;
import com.belvotra.control.api.ReactionResponse;
import com.belvotra.control.api.RunFilesResponse;
import com.belvotra.control.api.RunList;
import com.belvotra.control.api.SettingsResponse;
import com.belvotra.control.api.User;
import com.belvotra.control.api.UserListResponse;
import com.belvotra.control.api.Workout;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime; relative paths are resolved against the base URL
 * given to the Retrofit builder.
 */
public interface RunApi {
	/*
	 * General
	 */

	@GET("api/settings")
	Object getSettings(Continuation<? super Response<SettingsResponse>> continuation);

	/**
	 * Declared with Unit instead of Response, so the caller gets no status code or body back, only
	 * completion or a thrown failure.
	 */
	@POST("api/analytics/launch")
	Object postLaunchAnalytics(@Body LaunchAnalytics body, Continuation<? super Unit> continuation);

	/**
	 * Like the launch call, it yields Unit and posts one event body per call.
	 */
	@POST("api/analytics/events")
	Object postAnalyticsEvent(@Body AnalyticsEvent body, Continuation<? super Unit> continuation);

	/*
	 * User
	 */

	@GET("protected/users")
	Object searchUsers(@Query(value = "query", encoded = true) String query, @Query("sortOrder") String sortOrder, @Query("limit") Integer limit, Continuation<? super Response<List<User>>> continuation);

	/**
	 * A null id makes Retrofit reject the call, because path parameters may not be null.
	 */
	@GET("protected/users/{userId}")
	Object getUser(@Path("userId") String id, Continuation<? super Response<User>> continuation);

	/**
	 * Redemption is a GET with the code as a path segment; the Void body means only the status
	 * code matters.
	 */
	@GET("api/user/{userId}/promocode/{promoCode}")
	Object redeemPromoCode(@Path("userId") String id, @Path("promoCode") String promoCode, Continuation<? super Response<Void>> continuation);

	/**
	 * Sends the whole User object as the body, and only the status code comes back.
	 */
	@PUT("protected/users/{userId}")
	Object updateUser(@Path("userId") String id, @Body User user, Continuation<? super Response<Void>> continuation);

	/**
	 * Shares its path with getUser and updateUser; the HTTP method alone selects deletion.
	 */
	@DELETE("protected/users/{userId}")
	Object deleteUser(@Path("userId") String id, Continuation<? super Response<Void>> continuation);

	/**
	 * Removes only the image, on the same path that updateProfileImage writes to.
	 */
	@DELETE("protected/users/{userId}/profile-image")
	Object deleteProfileImage(@Path("userId") String id, Continuation<? super Response<Void>> continuation);

	/**
	 * The raw RequestBody is sent unwrapped, so its bytes and media type come entirely from the
	 * body the caller builds.
	 */
	@PUT("protected/users/{userId}/profile-image")
	Object updateProfileImage(@Path("userId") String id, @Body RequestBody file, Continuation<? super Response<Void>> continuation);

	/*
	 * Follow
	 */

	@POST("protected/report-misconduct")
	Object reportMisconduct(@Body MisconductReport report, Continuation<? super Response<Void>> continuation);

	/**
	 * Retrofit leaves out null query values, so passing null for paginationKey or limit omits that
	 * parameter from the request.
	 */
	@GET("protected/users/{userId}/follow")
	Object getFollowing(@Path("userId") String id, @Query("paginationKey") String paginationKey, @Query("limit") Integer limit, Continuation<? super Response<UserListResponse>> continuation);

	/**
	 * Same paging parameters as getFollowing, for the opposite direction of the relation.
	 */
	@GET("protected/users/{userId}/followers")
	Object getFollowers(@Path("userId") String id, @Query("paginationKey") String paginationKey, @Query("limit") Integer limit, Continuation<? super Response<UserListResponse>> continuation);

	/**
	 * Per the path order, the first id is the user who follows and the second is the user being
	 * followed.
	 */
	@PUT("protected/users/{userId}/follow/{followedUserId}")
	Object followUser(@Path("userId") String id, @Path("followedUserId") String followedUserId, Continuation<? super Response<Void>> continuation);

	/**
	 * Same path as followUser; only the DELETE method differs.
	 */
	@DELETE("protected/users/{userId}/follow/{followedUserId}")
	Object unfollowUser(@Path("userId") String id, @Path("followedUserId") String followedUserId, Continuation<? super Response<Void>> continuation);

	/*
	 * Feed
	 */

	@GET("protected/feed")
	Object getFeed(@Query("sortOrder") String sortOrder, @Query("paginationKey") String paginationKey, @Query("limit") Integer limit, Continuation<? super Response<com.belvotra.control.api.Feed>> continuation);

	/*
	 * Notifications
	 */

	@GET("protected/notifications")
	Object getNotifications(@Query("since") String since, Continuation<? super Response<NotificationResponse>> continuation);

	/*
	 * Run
	 */

	@DELETE("protected/users/{userId}/runs/{runId}")
	Object deleteRun(@Path("userId") String id, @Path("runId") String runId, @Query("startTime") String startTime, Continuation<? super Response<Void>> continuation);

	/**
	 * Returns one run as a FeedItem, the same type that createRun and updateRun send as their
	 * body.
	 */
	@GET("protected/users/{userId}/runs/{runId}")
	Object getRun(@Path("userId") String id, @Path("runId") String runId, Continuation<? super Response<FeedItem>> continuation);

	/**
	 * Paged like the follow lists; a null paginationKey or limit is left out of the query.
	 */
	@GET("protected/users/{userId}/runs")
	Object getRuns(@Path("userId") String id, @Query("paginationKey") String paginationKey, @Query("limit") Integer limit, Continuation<? super Response<RunList>> continuation);

	/**
	 * The caller chooses the run id and puts it in the path; POST here and PATCH in updateRun
	 * target the same path.
	 */
	@POST("protected/users/{userId}/runs/{runId}")
	Object createRun(@Path("userId") String id, @Path("runId") String runId, @Body FeedItem item, Continuation<? super Response<Void>> continuation);

	/**
	 * Targets only the run's files path; removing the run itself goes through deleteRun, which
	 * also takes a startTime query.
	 */
	@DELETE("protected/users/{userId}/runs/{runId}/files")
	Object deleteRunFiles(@Path("userId") String id, @Path("runId") String runId, Continuation<? super Response<Void>> continuation);

	/**
	 * Sends a FeedItem with PATCH to the path that createRun POSTs to.
	 */
	@PATCH("protected/users/{userId}/runs/{runId}")
	Object updateRun(@Path("userId") String id, @Path("runId") String runId, @Body FeedItem item, Continuation<? super Response<Void>> continuation);

	/*
	 * Run files
	 */

	@GET("protected/users/{userId}/runs/files")
	Object getRunFiles(@Path("userId") String id, @Query("paginationKey") String paginationKey, @Query("limit") Integer limit, @Query("lastUpdate") String lastUpdate, Continuation<? super Response<RunFilesResponse>> continuation);

	/**
	 * The file type is the last path segment; unlike uploadToUrl, this goes to the base URL's
	 * server and returns a PutRunFilesResponse.
	 */
	@PUT("protected/users/{userId}/runs/{runId}/files/{fileType}")
	Object putRunFile(@Path("userId") String id, @Path("runId") String runId, @Path("fileType") String fileType, @Body RequestBody file, Continuation<? super Response<PutRunFilesResponse>> continuation);

	/**
	 * A run file is identified here by user, run and file type.
	 */
	@GET("/protected/users/{userId}/runs/{runId}/files/{fileType}/presigned-url")
	Object getPresignedRunFileUrl(@Path("userId") String id, @Path("runId") String runId, @Path("fileType") String fileType, Continuation<? super Response<GetRunFilePresignedUrlResponse>> continuation);

	@PUT
	Object uploadToUrl(@Url String url, @Body RequestBody file, Continuation<? super Response<Void>> continuation);

	/**
	 * Multipart PUT to a URL the caller supplies, with Doma credentials, service URL and category
	 * in headers and the file as the single part; Retrofit drops null header values.
	 */
	@PUT
	@Multipart
	Object uploadRunFile(@Url String url, @Header("doma-username") String domaUsername, @Header("doma-password") String domaPassword, @Header("doma-wsurl") String domaUrl, @Header("doma-category") String category, @Part MultipartBody.Part file, Continuation<? super Response<Void>> continuation);

	@GET("protected/users/{userId}/runs/{runId}/files/{fileType}")
	Object getRunFileInfo(@Path("userId") String id, @Path("runId") String runId, @Path("fileType") String fileType, Continuation<? super Response<ResponseBody>> continuation);

	/*
	 * Reactions
	 */

	@GET("protected/users/{userId}/runs/{runId}/reactions")
	Object getRunReactions(@Path("userId") String id, @Path("runId") String runId, Continuation<? super Response<ReactionResponse>> continuation);

	/**
	 * PUT to the fixed reactions/comment path, returning a ReactionData.
	 */
	@PUT("protected/users/{userId}/runs/{runId}/reactions/comment")
	Object postComment(@Path("userId") String id, @Path("runId") String runId, @Body Comment comment, Continuation<? super Response<ReactionData>> continuation);

	/**
	 * The reaction is chosen by the id in the last path segment.
	 */
	@DELETE("protected/users/{userId}/runs/{runId}/reactions/{reactionId}")
	Object deleteReaction(@Path("userId") String id, @Path("runId") String runId, @Path("reactionId") String reactionId, Continuation<? super Response<Void>> continuation);

	/**
	 * The reaction value is the last path segment, and the request has no body.
	 */
	@PUT("protected/users/{userId}/runs/{runId}/reactions/{reaction}")
	Object putReaction(@Path("userId") String id, @Path("runId") String runId, @Path("reaction") String reaction, Continuation<? super Response<ReactionData>> continuation);

	/*
	 * Activity services
	 */

	@GET("api/deauthorize/{service}")
	Object deauthorizeService(@Path("service") String service, @Query("userId") String userId, @Header("refresh_token") String refreshToken, @Header("dallavia_token") String likeloxToken, @Header("access_token") String accessToken, @Header("user") String user, Continuation<? super Response<Void>> continuation);

	@GET("api/fit/{service}/{id}")
	@Streaming
	Object getFitFile(@Header("refresh_token") String refreshToken, @Header("access_token") String accessToken, @Path("service") String service, @Path("id") String id, Continuation<? super Response<ResponseBody>> continuation);

	/**
	 * Garmin workouts are requested by user id alone, with no token headers, unlike the Polar and
	 * Suunto calls.
	 */
	@GET("api/workouts/garmin")
	Object getGarminWorkouts(@Query("userId") String userId, Continuation<? super Response<List<Workout>>> continuation);

	/**
	 * The access token header is the only input.
	 */
	@GET("api/workouts/polar")
	Object getPolarWorkouts(@Header("access_token") String accessToken, Continuation<? super Response<List<Workout>>> continuation);

	/**
	 * limit and offset are primitive ints, so both are always sent, even when zero, unlike the
	 * nullable Integer limits elsewhere.
	 */
	@GET("api/workouts/suunto")
	Object getSuuntoWorkouts(@Header("refresh_token") String refreshToken, @Query("limit") int limit, @Query("offset") int offset, Continuation<? super Response<List<Workout>>> continuation);

	/*
	 * Doma
	 */

	@POST("api/login/doma")
	Object loginDoma(@Header("doma-username") String username, @Header("doma-password") String password, @Header("doma-wsurl") String url, Continuation<? super Response<DomaResponse>> continuation);

	/**
	 * Takes the same three credential headers as loginDoma.
	 */
	@GET("api/categories/doma")
	Object getDomaCategories(@Header("doma-username") String username, @Header("doma-password") String password, @Header("doma-wsurl") String url, Continuation<? super Response<DomaCategoriesResponse>> continuation);

	/**
	 * Adds the chosen category header to the three credential headers.
	 */
	@GET("api/controlfile/uploadurl/doma")
	Object getDomaUploadUrl(@Header("doma-username") String username, @Header("doma-password") String password, @Header("doma-wsurl") String url, @Header("doma-category") String category, Continuation<? super Response<DomaUploadUrlResponse>> continuation);

	/*
	 * Orienteering
	 */

	@PUT("api/gpx/dallavia")
	@Multipart
	Object getDallaviaGpx(@Header("dallavia_token") String dallaViaToken, @Header("route_id") String routeId, @Header("class_id") String classId, @Part MultipartBody.Part gpx, Continuation<? super Response<DallaviaGpxResponse>> continuation);

	/**
	 * from and to are marked encoded, so Retrofit sends them untouched and the caller must
	 * percent-encode them; Retrofit encodes the four bounds itself.
	 */
	@GET("api/orienteering-events/dallavia")
	Object getDallaviaEvents(@Query(value = "from", encoded = true) String from, @Query(value = "to", encoded = true) String to, @Query("south") String south, @Query("north") String north, @Query("west") String west, @Query("east") String east, Continuation<? super Response<DallaviaEventResponse>> continuation);
}
