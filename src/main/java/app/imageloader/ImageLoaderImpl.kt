/*
 * Builds an image loader whose component registry is the caller's registry followed by built-in
 * mappers, keyers, fetchers and a bitmap decoder. Each request runs through an interceptor chain
 * that ends in an engine interceptor. The memory cache, disk cache and call factory are held
 * lazily. The disk cache and call factory go unforced to the HTTP fetcher factory, while the
 * memory cache is forced during each request. executeMain applies the loader defaults, observes
 * the request lifecycle, shows a placeholder, resolves the size and runs the chain on the
 * request's interceptor dispatcher; any failure other than cancellation comes back as an error
 * result.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import okhttp3.Call
import okhttp3.HttpUrl
import app.rpc.RequestManager
import app.common.ComponentRegistryBuilder
import app.imageloader.compose.ImagePainterTarget
import app.imageloader.compose.LoadingState
import app.imageloader.decode.BitmapDecoderFactory
import app.imageloader.disk.DiskCache
import app.imageloader.fetch.FetcherFactory
import app.imageloader.fetch.HttpFetcherFactory
import app.imageloader.intercept.EngineInterceptor
import app.imageloader.intercept.Interceptor
import app.imageloader.intercept.InterceptorChain
import app.imageloader.key.FileKeyer
import app.imageloader.key.UriKeyer
import app.imageloader.map.DataMapper
import app.imageloader.memory.MemoryCache
import app.imageloader.request.ErrorResult
import app.imageloader.request.ImageLoaderConfig
import app.imageloader.request.ImageRequest
import app.imageloader.request.ImageResult
import app.imageloader.request.NullRequestData
import app.imageloader.request.RequestDelegate
import app.imageloader.request.RequestException
import app.imageloader.util.ImageOptions
import app.imageloader.util.SystemCallbacks
import app.lifecycle.awaitStarted
import app.util.toImmutableList

class ImageLoaderImpl internal constructor(
    val context: Context,
    val defaults: ImageLoaderConfig,
    val memoryCacheLazy: Lazy<MemoryCache?>,
    val diskCacheLazy: Lazy<DiskCache?>,
    callFactoryLazy: Lazy<Call.Factory>,
    registry: ComponentRegistry,
    val options: ImageOptions,
) : ImageLoader {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
     * Main.immediate runs launched work at once when the caller is already on the main thread. The
     * empty handler discards uncaught exceptions from launched children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })

    val requestManager: RequestManager

    val componentRegistry: ComponentRegistry

    val interceptors: List<Interceptor>

    init {
        // The RequestManager and the EngineInterceptor built below share this one SystemCallbacks
        // instance.
        val systemCallbacks = SystemCallbacks(this)
        requestManager = RequestManager(this, systemCallbacks)

        // Copy the given registry and append the built-in components.
        val registryBuilder = ComponentRegistryBuilder()
        // toMutableList makes new lists, so the built-ins appended below never change the caller's
        // registry.
        registryBuilder.interceptors = registry.interceptors.toMutableList()
        registryBuilder.mappers = registry.mappers.toMutableList()
        registryBuilder.keyers = registry.keyers.toMutableList()
        registryBuilder.fetchers = registry.fetchers.toMutableList()
        registryBuilder.decoders = registry.decoders.toMutableList()
        // Built-ins are appended after the caller's entries, so every caller-supplied component
        // comes earlier in its list. Uri gets two mappers here.
        registryBuilder.addMapper(DataMapper(2), HttpUrl::class.java)
        registryBuilder.addMapper(DataMapper(5), String::class.java)
        registryBuilder.addMapper(DataMapper(1), Uri::class.java)
        registryBuilder.addMapper(DataMapper(4), Uri::class.java)
        // The boxed Integer class is used because request data arrives as an object, so an int
        // value is seen as its boxed type.
        registryBuilder.addMapper(DataMapper(3), Int::class.javaObjectType)
        registryBuilder.addMapper(DataMapper(0), ByteArray::class.java)
        // Keyers are added as raw pairs rather than through a helper. Uri and File each get one
        // built-in keyer.
        registryBuilder.keyers.add(Pair(UriKeyer(), Uri::class.java))
        registryBuilder.keyers.add(Pair(FileKeyer(options.addLastModifiedToFileCacheKey), File::class.java))
        // Uri has four built-in fetchers: this HTTP one first, then three more below. The lazy
        // call factory and disk cache are passed through without being forced.
        registryBuilder.addFetcher(
            HttpFetcherFactory(callFactoryLazy, diskCacheLazy, options.respectCacheHeaders),
            Uri::class.java,
        )
        registryBuilder.addFetcher(FetcherFactory(5), File::class.java)
        registryBuilder.addFetcher(FetcherFactory(0), Uri::class.java)
        registryBuilder.addFetcher(FetcherFactory(3), Uri::class.java)
        registryBuilder.addFetcher(FetcherFactory(6), Uri::class.java)
        registryBuilder.addFetcher(FetcherFactory(4), Drawable::class.java)
        registryBuilder.addFetcher(FetcherFactory(1), Bitmap::class.java)
        registryBuilder.addFetcher(FetcherFactory(2), ByteBuffer::class.java)
        registryBuilder.decoders.add(
            BitmapDecoderFactory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy)
        )

        // One immutable list is used for both the registry and the interceptors field, so both
        // hold the same interceptors in the same order.
        val registryInterceptors = registryBuilder.interceptors.toImmutableList()
        componentRegistry = ComponentRegistry(
            registryInterceptors,
            registryBuilder.mappers.toImmutableList(),
            registryBuilder.keyers.toImmutableList(),
            registryBuilder.fetchers.toImmutableList(),
            registryBuilder.decoders.toImmutableList(),
        )

        // The engine interceptor always runs last.
        interceptors = registryInterceptors + EngineInterceptor(this, systemCallbacks, requestManager)
    }

    private val isShutdown = AtomicBoolean(false)

    companion object {
        @JvmStatic
        suspend fun executeMain(loader: ImageLoaderImpl, initialRequest: ImageRequest, type: Int): ImageResult {
            // Wrap the request to manage its lifecycle.
            val requestDelegate = RequestDelegate(initialRequest.lifecycle, coroutineContext.job)

            // Apply the loader's default options to the request.
            val builder = initialRequest.newBuilder()
            // Loader defaults are attached to the copy. The resolved scale is cleared so the
            // rebuilt request does not carry the old value.
            builder.defaults = loader.defaults
            builder.resolvedScale = null
            // Later steps read the rebuilt request, while lifecycle observation and the finally
            // block use the lifecycle of the initial request.
            val request = builder.build()
            val eventListener = EventListener.NONE

            try {
                // Null data throws a RequestException, which the catch below turns into an error
                // result instead of letting it escape.
                if (request.data == NullRequestData) {
                    throw RequestException("The request's data is null.")
                }

                // Observe the lifecycle for the duration of the request.
                initialRequest.lifecycle.a(requestDelegate)

                // Requests of type 0 suspend until the lifecycle is started.
                if (type == 0) {
                    // This can suspend indefinitely. If the job is cancelled while waiting, the
                    // cancellation is rethrown below.
                    request.lifecycle.awaitStarted()
                }

                // Initializes the memory cache.
                loader.memoryCacheLazy.value
                val placeholderBitmap: Bitmap? = null
                val placeholder = request.defaults.placeholder

                // Show the placeholder on the target.
                val target = request.target
                // With no target, no placeholder is shown. Otherwise the painter gets a
                // LoadingState that holds the placeholder's painter, or null when there is no
                // placeholder.
                if (target != null) {
                    val painter = target.painter
                    painter.updateState(LoadingState(if (placeholder != null) painter.toPainter(placeholder) else null))
                }

                // The size is resolved on the caller's dispatcher, before the switch to the
                // interceptor dispatcher.
                val size = request.sizeResolver.size()

                // The chain starts at index 0 of loader.interceptors, so the caller's interceptors
                // run in order and the engine interceptor runs last. placeholderBitmap is always
                // null here, so the final argument is false.
                val result = withContext(request.interceptorDispatcher) {
                    InterceptorChain(request, loader.interceptors, 0, request, size, eventListener, placeholderBitmap != null)
                        .proceed(request)
                }

                // An ErrorResult from the chain is returned, not thrown.
                if (result is ErrorResult) {
                    onError(result, request.target, eventListener)
                }
                return result
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation propagates instead of
                // becoming an error result.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // Every other throwable, including the null-data RequestException, becomes an
                // ErrorResult through RequestManager.errorResult.
                val result = RequestManager.errorResult(request, throwable)
                onError(result, request.target, eventListener)
                return result
            } finally {
                // This runs on success, error and cancellation, so the delegate is handed back to
                // the same lifecycle it was given to above.
                requestDelegate.lifecycle.c(requestDelegate)
            }
        }

        @JvmStatic
        fun onError(result: ErrorResult, target: ImagePainterTarget?, eventListener: EventListener) {
            result.request
        }
    }
}
