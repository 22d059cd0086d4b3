/*
 * Turns a value into a Retrofit JSON request body. The adapter writes the value through a Gson
 * JsonWriter into an in-memory UTF-8 buffer, and the buffer's bytes become the body.
 */
package app.net.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class JsonRequestBodyConverter<T: Any>(val gson: Gson,
                                       val adapter: TypeAdapter<T>): Converter<T, RequestBody> {
  companion object {
    val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    val UTF_8: Charset = Charset.forName("UTF-8")
  }

  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
    // newJsonWriter applies this Gson's settings, such as null serialization and HTML escaping.
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing flushes the characters still pending in the stream writer into the buffer; reading
    // before this could give a truncated or empty body.
    jsonWriter.close()
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
  }
}
