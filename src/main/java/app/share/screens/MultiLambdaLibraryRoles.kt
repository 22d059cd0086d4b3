package app.share.screens

import account.AccountInfo
import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.support.v4.media.session.b_2
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.media3.ui.PlayerView
import callbacks.Callback
import calls.Cancellable
import closing.Closer
import collections.ElementCollection
import collections.ObjectIntMap
import colorspace.ColorSpaceBase
import colorspace.ColorSpaceSet
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.internal.play_billing.B_2
import coordinates.LayoutCoords
import corners.CornerMath
import descriptors.ClassDescriptor
import descriptors.DescriptorBuilder
import drawblocks.DrawBlock
import drawcache.CacheScope
import drawlambdas.PathDrawLambda
import drawscope.CanvasScope
import drawscope.DrawHelpers
import drawscope.DrawStyleBase
import drawscope.DrawingScope
import drawscope.FillStyle
import drawscope.StrokeStyle
import errors.UnexpectedCaseException
import fields.FieldCollector
import fields.ItemField
import fields.ListFieldCollector
import geometry.OffsetBox
import geometry.RoundRectValue
import geometry.SizeMath
import graphics.BitmapConfig
import graphics.BlendColorFilter
import graphics.BlendFilterFactory
import graphics.ColorValue
import graphics.GenericOutline
import graphics.GraphicsHelpers
import graphics.GraphicsPath
import graphics.LayerProperties
import graphics.LayerScope
import graphics.PlatformBitmap
import graphics.PlatformPath
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphicsutil.CanvasTransform
import graphicsutil.LabColor
import json.JsonNode
import jsonencoding.TreeEncoder
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layoutnodes.LayoutTreeNode
import layoutnodes.NodeDrawScope
import mapping.ItemMapping
import model.ItemList
import model.ListItem
import modifiers.AnimatedBoundsHolder
import modifiers.RectBorderDraw
import navhost.EntryContent
import navhost.NavHostState
import navigation.BackStackEntry
import positioning.PositionedNode
import query.ParameterBuilder
import rendering.DrawResultHandle
import runtime.ObservableState
import saveable.SaveableRegistry
import selection.OffsetHolder
import selection.OffsetStore
import serializers.GeneratedDescriptor
import serializers.SingletonSerializer
import sizing.SizePacking
import snapshots.StateObserver
import tasks.PendingTask
import transport.Resource
import units.DpMath
import units.IntOffsetValue
import units.ScreenDensity
import widgets.BitmapBorderDraw
import widgets.BorderCache
import widgets.BorderNode
import widgets.ClickableBase
import widgets.ClickableNode
import widgets.EmptyBorderDraw
import widgets.RoundedBorderDraw
import widgets.ScrollPosition

/**
 * The kinds of MultiLambda that no app code builds: Compose graphics, layout and scroll internals,
 * serialization descriptors, AWS query parameters and others under names that exist nowhere. Moved
 * here unchanged.
 */
private class MultiLambdaLibraryRoles(val kind:Int, val target:Any?) {
  /**
   * Each kind casts target and p1 to its own types, and a mismatch throws ClassCastException.
   * Kinds 3, 4, 7, 13, 15, 21, 22, 24 and 26 return a value; the rest return Unit.
   */
  fun invoke(p1:Any?):Any? {
    // Kinds outside 1..28 reach the else branch, which treats p1 as layout coordinates.
    when(kind){
      1->{
        val index = (p1 as Number).toInt()
        val vm = target as ShareViewModel
        // The index is written before the coroutine is launched, so the launched block already
        // sees the new selection.
        vm.selectedIndex.value = index
        // The volume is read once, truncated to an Int (7.9 becomes 7) and passed as a value. A
        // change made while the IO work runs is not seen by this launch.
        val volume = (vm.volume.value as Number).toInt()
        // The selection is set on the caller's thread; the follow-up work runs on the IO
        // dispatcher with the current volume.
        CoroutineScope(Dispatchers.IO).launch(ScopeHolder.context, block = SelectionUpdateBlock(vm, volume, true, null))
        return Unit
      }
      2->{
        val builder = p1 as ParameterBuilder
        val account = target as AccountInfo
        val accountId = account.accountId
        // Null fields are left out of the query rather than sent empty.
        if (accountId != null) {
          builder.append("account_id", accountId)
        }
        val roleName = account.roleName
        if (roleName != null) {
          builder.append("role_name", roleName)
        }
        return Unit
      }
      3->{
        val idx = (p1 as Number).toInt()
        val descriptor = target as ClassDescriptor
        // idx must be a valid element index, or the lookups throw. An element "id" whose
        // descriptor is named "Int" gives "id: Int".
        return descriptor.elementNames[idx] + ": " + descriptor.elementDescriptors[idx].name()
      }
      4->{
        val predicate = (target as SaveableRegistry).canBeSaved
        // With no predicate set, every value counts as savable.
        return if (predicate != null) predicate.test(p1) else true
      }
      5->{
        val observer = target as StateObserver
        // Reads are recorded under the observer lock because the scope maps are shared with other
        // threads.
        synchronized(observer.lock) {
          // Both !! assertions require an observation to be in progress. If no map or scope is
          // current, this throws NullPointerException while the lock is held.
          val scopeMap = observer.currentMap!!
          val scope = scopeMap.currentScope!!
          val token = scopeMap.currentToken
          var reads = scopeMap.currentScopeReads
          // the read set of a scope is created lazily on its first read
          if (reads == null) {
            reads = ObjectIntMap()
            scopeMap.currentScopeReads = reads
            // The new read set is stored as the current one and also entered in scopeToValues, so
            // later reads in the same scope add to it.
            scopeMap.scopeToValues.set(scope, reads)
          }
          scopeMap.recordRead(p1, token, scope, reads)
        }
        return Unit
      }
      6->{
        val builder = p1 as DescriptorBuilder
        // At runtime only the List part of this cast is checked. Elements that are not annotations
        // pass here and fail only when they are read.
        val questionsData = (target as SingletonSerializer).annotations as List<Annotation>
        builder.annotations = questionsData
        return Unit
      }
      7->{
        val idx = (p1 as Number).toInt()
        val descriptor = target as GeneratedDescriptor
        // This is the same text as kind 3, but the element descriptor comes from
        // elementDescriptor(idx).
        return descriptor.elementNames[idx] + ": " + descriptor.elementDescriptor(idx).name()
      }
      8->{
        val it = p1
        (target as LayoutTreeNode).setDensity(it as ScreenDensity)
        return Unit
      }
      9->{
        (target as DisposableHandle).dispose()
        return Unit
      }
      10->{
        // A null throwable means normal completion and leaves the job running. A failure cancels
        // it with a CancellationException that keeps the original message and cause.
        val it = p1 as Throwable?
        if (it != null) {
          val cause = CancellationException(it.message, it)
          (target as Job).cancel(cause)
        }
        return Unit
      }
      11->{
        (target as PendingTask).finish()
        return Unit
      }
      12->{
        (target as CropImageActivity).m()
        return Unit
      }
      13->{
        val prefix = p1 as BackStackEntry
        return EntryContent(target as NavHostState, 0, prefix)
      }
      14->{
        val aaid = p1 as JsonNode
        val encoder = target as TreeEncoder
        // The element is stored under the innermost tag, the last one on tagStack.
        encoder.putElement(aaid, encoder.tagStack.last() as String)
        return Unit
      }
      15->{
        // A collection printed inside itself shows "(this)" instead of recursing without end.
        return if (p1 === (target as ElementCollection)) "(this)" else p1.toString()
      }
      16->{
        val newState = p1 as DrawingScope
        val drawBlock = target as DrawBlock
        // The block draws first and drawContent second, so the node's content is painted over the
        // block's output.
        drawBlock.invoke(newState)
        (newState as NodeDrawScope).drawContent()
        return Unit
      }
      17->{
        val layerScope = p1 as LayerScope
        val element = target as ShadowGraphicsLayerElement
        val f = element.a
        // Elevation is given in dp and converted to pixels with the layer's density.
        layerScope.setShadowElevation(layerScope.density() * f)
        layerScope.setShape(element.b)
        layerScope.setClip(element.c)
        layerScope.setAmbientColor(element.d)
        layerScope.setSpotColor(element.e)
        return Unit
      }
      18->{
        (target as Cancellable).cancel()
        return Unit
      }
      19->{
        // The throwable only has to be a Throwable. The resource is closed quietly whatever the
        // failure was.
        p1 as Throwable
        Closer.closeQuietly(target as Resource)
        return Unit
      }
      20->{
        val builder: FieldCollector = p1 as ListFieldCollector
        // items must be an ArrayList, or the cast throws. Each item gets one ItemField, in list
        // order, and every field shares the same mapping instance.
        for (item in (target as ItemList).items as ArrayList<ListItem>) {
          val mapping = ItemMapping.instance
          builder.add(ItemField(item, mapping))
        }
        return Unit
      }
      21->{
        val holder = target as AnimatedBoundsHolder
        val stateObject = holder.states.get(p1)
        val state = stateObject as ObservableState?
        val f = if (state != null) (state.getValue() as IntOffsetValue).packed else 0L
        return IntOffsetValue(f)
      }
      22->{
        val displaySize = p1 as LabColor
        val keyboardHeightRatio = displaySize.lightness
        val fontSizeRatio = displaySize.greenRed
        val columnCountRatio = displaySize.blueYellow
        val primaryScale = displaySize.alpha
        val anchorPoint = target as ColorSpaceBase
        // Lab components are clamped to their valid ranges before conversion: lightness and alpha
        // 0..1, the two colour axes -0.5..0.5.
        val offset = ColorValue.convert(GraphicsHelpers.labColor(keyboardHeightRatio.coerceIn(0.0F, 1.0F), fontSizeRatio.coerceIn(-0.5F, 0.5F), columnCountRatio.coerceIn(-0.5F, 0.5F), primaryScale.coerceIn(0.0F, 1.0F), ColorSpaceSet.labSpace), anchorPoint)
        return ColorValue(offset)
      }
      23->{
        val layerScope = p1 as LayerScope
        val propsMap = target as LayerProperties
        layerScope.setScaleX(propsMap.scaleX)
        layerScope.setScaleY(propsMap.scaleY)
        layerScope.setAlpha(propsMap.alpha)
        layerScope.setTranslationX(propsMap.translationX)
        layerScope.setTranslationY(propsMap.translationY)
        layerScope.setShadowElevation(propsMap.shadowElevation)
        // rotation and camera values are written directly, marking their bits as changed
        val m0 = propsMap.rotationX
        if (layerScope.rotationX != m0) {
          layerScope.dirtyFlags = layerScope.dirtyFlags or 256
          layerScope.rotationX = m0
        }
        val n0 = propsMap.rotationY
        if (layerScope.rotationY != n0) {
          layerScope.dirtyFlags = layerScope.dirtyFlags or 512
          layerScope.rotationY = n0
        }
        val o0 = propsMap.rotationZ
        if (layerScope.rotationZ != o0) {
          layerScope.dirtyFlags = layerScope.dirtyFlags or 1024
          layerScope.rotationZ = o0
        }
        val p0 = propsMap.cameraDistance
        if (layerScope.cameraDistance != p0) {
          layerScope.dirtyFlags = layerScope.dirtyFlags or 2048
          layerScope.cameraDistance = p0
        }
        layerScope.setTransformOrigin(propsMap.transformOrigin)
        layerScope.setShape(propsMap.shape)
        layerScope.setClip(propsMap.clip)
        layerScope.setRenderEffect(propsMap.renderEffect)
        layerScope.setAmbientColor(propsMap.ambientColor)
        layerScope.setSpotColor(propsMap.spotColor)
        val w0 = propsMap.compositingStrategy
        // The strategy is compared with a helper rather than !=, and only a real change marks bit
        // 32768.
        if (!GraphicsHelpers.sameStrategy(layerScope.compositingStrategy, w0)) {
          layerScope.dirtyFlags = layerScope.dirtyFlags or 32768
          layerScope.compositingStrategy = w0
        }
        return Unit
      }
      24->{
        val cacheScope = p1 as CacheScope
        val borderNode = target as BorderNode
        val shadowSize = borderNode.width
        val result: DrawResultHandle
        // A border is drawn only when the scaled width is non-negative and the area has a non-zero
        // smaller side; otherwise an empty draw is returned.
        if (cacheScope.density() * shadowSize >= 0.0F && SizeMath.minDimension(cacheScope.params.size()) > 0.0F) {
          var outerShadow = 1.0F
          // A zero width still draws a one-pixel border, since outerShadow stays at 1.
          if (!DpMath.equal(borderNode.width, 0.0F)) {
            // The width is scaled by density and rounded up, so 1.5 dp at density 2.5 gives
            // ceil(3.75) = 4 px.
            outerShadow = ceil(cacheScope.density() * borderNode.width)
          }
          val elliptiLine = SizeMath.minDimension(cacheScope.params.size())
          // The stroke is capped at half the smaller side, rounded up; for a 10x7 area with a 5 px
          // border this gives min(5, ceil(3.5)) = 4.
          val shadowStop1 = min(outerShadow, ceil(elliptiLine / 2.0F))
          // The stroke is centred on the path, so the box is inset by half the stroke on each
          // side; with a stroke of 4 the top-left is (2, 2) and a 10x7 area gives a 6x3 box.
          val sspacing = shadowStop1 / 2.0F
          val shadowTopLeftOffset = b_2.e(sspacing, sspacing)
          val shadowWidth = SizeMath.width(cacheScope.params.size()) - shadowStop1
          val shadowHeight = SizeMath.height(cacheScope.params.size()) - shadowStop1
          val shadowBoxSize = SizePacking.pack(shadowWidth, shadowHeight)
          // Twice the stroke is compared with the smaller side. For the 10x7 area with a stroke of
          // 4, 8 > 7, so the shape is filled instead.
          val doubleStroke = shadowStop1 * 2.0F
          // a stroke wider than half the shape fills it completely
          val spacingDouble = doubleStroke > SizeMath.minDimension(cacheScope.params.size())
          val shapeOutline = borderNode.shape.createOutline(cacheScope.params.size(), cacheScope.params.getLayoutDirection(), cacheScope)
          if (shapeOutline is GenericOutline) {
            val innerShadow = borderNode.brush
            if (!spacingDouble) {
              val paintInit: Int
              val paint: BlendColorFilter?
              if (innerShadow != null) {
                val innerShadowColor = innerShadow.color
                paint = BlendColorFilter(innerShadowColor, 5,
                  if (Build.VERSION.SDK_INT >= 29) BlendFilterFactory.instance.create(innerShadowColor, 5)
                  else PorterDuffColorFilter(GraphicsHelpers.toArgb(innerShadowColor), GraphicsHelpers.toPorterDuffMode(5)))
                paintInit = 1
              } else {
                paintInit = 0
                paint = null
              }
              val outlineBounds = shapeOutline.path.bounds()
              // The cache and its path, bitmap, canvas and draw scope are created once and kept on
              // the node, so later draws reuse them.
              if (borderNode.cache == null) {
                borderNode.cache = BorderCache()
              }
              val dropShadow = borderNode.cache!!
              var dropShadowBoxPath = dropShadow.path
              if (dropShadowBoxPath == null) {
                dropShadowBoxPath = GraphicsHelpers.newPath()
                dropShadow.path = dropShadowBoxPath
              }
              val dropShadowPath = dropShadowBoxPath as PlatformPath
              // The reused path still holds the previous shape, so it is reset before the
              // rectangle is added.
              dropShadowPath.reset()
              GraphicsPath.addRect(dropShadowBoxPath, outlineBounds)
              // The path becomes the bounding rectangle minus the shape, the area outside the
              // outline, used below as a mask.
              dropShadowPath.op(dropShadowPath, shapeOutline.path, 0)
              val offscreenBitmap = Ref.ObjectRef<PlatformBitmap>()
              // The bitmap size is the outline bounds rounded up on each axis; bounds of 10.2 x
              // 7.5 give 11 x 8.
              val bitmapSize = B_2.e(ceil(outlineBounds.width()).toInt(), ceil(outlineBounds.height()).toInt())
              val cacheData = borderNode.cache!!
              var nativeLayer = cacheData.bitmap
              var bitmapHardware = cacheData.canvas
              val currentConfig = if (nativeLayer != null) BitmapConfig(nativeLayer.config()) else null
              // an existing bitmap is reused only if its config fits the color filter
              var reusable = 0
              // A missing bitmap, or one whose config is not 0, is kept only when its config
              // equals paintInit; a config of 0 is always kept.
              if (if (currentConfig == null) true else !BitmapConfig.equal(currentConfig.value, 0)) {
                val layerConfig = if (nativeLayer != null) BitmapConfig(nativeLayer.config()) else null
                if (layerConfig != null && paintInit == layerConfig.value) {
                  reusable = 1
                }
              } else {
                reusable = 1
              }
              // The bitmap and canvas are rebuilt when absent, smaller than the current size, or
              // of the wrong config; a larger one is reused as is.
              if (nativeLayer == null || bitmapHardware == null
                || SizeMath.width(cacheScope.params.size()) > nativeLayer.bitmap.width
                || SizeMath.height(cacheScope.params.size()) > nativeLayer.bitmap.height
                || reusable == 0) {
                // bitmapSize packs width in the upper 32 bits and height in the lower 32.
                nativeLayer = GraphicsHelpers.newBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), paintInit)
                cacheData.bitmap = nativeLayer
                bitmapHardware = GraphicsHelpers.newCanvas(nativeLayer)
                cacheData.canvas = bitmapHardware
              }
              var canvasDrawScope = cacheData.drawScope
              if (canvasDrawScope == null) {
                canvasDrawScope = CanvasScope()
                cacheData.drawScope = canvasDrawScope
              }
              val canvasSize = B_2.M(bitmapSize)
              val canvasLayoutDirection = cacheScope.params.getLayoutDirection()
              val canvasDrawScopeParams = canvasDrawScope.params
              val canvasDrawScopeDensity = canvasDrawScopeParams.density
              val canvasDrawScopeLayoutDirection = canvasDrawScopeParams.layoutDirection
              val canvasDrawScopeCanvas = canvasDrawScopeParams.canvas
              val canvasDrawScopeSize = canvasDrawScopeParams.size
              // The draw scope's density, direction, canvas and size are saved above and pointed
              // at the offscreen bitmap here; they are restored after drawing so the shared scope
              // is left unchanged.
              canvasDrawScopeParams.density = cacheScope
              canvasDrawScopeParams.layoutDirection = canvasLayoutDirection
              canvasDrawScopeParams.canvas = bitmapHardware
              canvasDrawScopeParams.size = canvasSize
              bitmapHardware.save()
              // The whole bitmap is cleared first, since a reused bitmap still holds the previous
              // frame.
              DrawHelpers.drawRect(canvasDrawScope, ColorValue.black, 0L, canvasSize, 0.0F, 58)
              // Translating by minus the bounds origin puts the outline's top-left at the bitmap
              // origin. Bounds starting at (3, 4) are drawn from (0, 0), and the translation is
              // undone in the outer finally.
              val cropSize = -outlineBounds.left
              val cropSizeY = -outlineBounds.top
              val drawContext = canvasDrawScope.context
              (drawContext.transform as CanvasTransform).translate(cropSize, cropSizeY)
              try {
                val borderOutlinePath = shapeOutline.path
                // The stroke is doubled because the outer half is removed by the mask drawn next,
                // leaving a border of the intended width inside the shape.
                DrawHelpers.drawPath(canvasDrawScope, borderOutlinePath, innerShadow, 0.0F, StrokeStyle(doubleStroke, 0.0F, 0, 0, 30), 52)
                // Scaling by (w + 1) / w about the centre grows the mask by one pixel overall, so
                // antialiased edges of the stroke are also covered; for w = 100 the factor is
                // 1.01.
                val cropWidthPadding = (SizeMath.width(canvasDrawScope.size()) + 1.0F) / SizeMath.width(canvasDrawScope.size())
                val cropHeightRatio = (SizeMath.height(canvasDrawScope.size()) + 1.0F) / SizeMath.height(canvasDrawScope.size())
                val scaleCenter = canvasDrawScope.center()
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                  (drawContext.transform as CanvasTransform).scale(cropWidthPadding, cropHeightRatio, scaleCenter)
                  DrawHelpers.drawPath(canvasDrawScope, dropShadowBoxPath, innerShadow, 0.0F, null, 28)
                } finally {
                  // Restore and size reset sit in finally so a failed draw cannot leave the canvas
                  // scaled.
                  drawContext.canvas().restore()
                  drawContext.setSize(previousSize)
                }
              } finally {
                (drawContext.transform as CanvasTransform).translate(-cropSize, -cropSizeY)
              }
              bitmapHardware.restore()
              canvasDrawScopeParams.density = canvasDrawScopeDensity
              canvasDrawScopeParams.layoutDirection = canvasDrawScopeLayoutDirection
              canvasDrawScopeParams.canvas = canvasDrawScopeCanvas
              canvasDrawScopeParams.size = canvasDrawScopeSize
              // The bitmap is finished here; the returned draw only blits it with the optional
              // tint filter.
              nativeLayer.bitmap.prepareToDraw()
              // The ObjectRef carries the finished bitmap into the returned draw.
              offscreenBitmap.element = nativeLayer
              return cacheScope.onDraw(BitmapBorderDraw(outlineBounds, offscreenBitmap, bitmapSize, paint, 0))
            }
            // Reached only when the stroke covers the whole shape, so the outline itself is
            // filled.
            result = cacheScope.onDraw(PathDrawLambda(shapeOutline, 23, innerShadow))
          } else if (shapeOutline is RoundedOutline) {
            val innerShadow = borderNode.brush
            val simpleRect = B_2.x(shapeOutline.roundRect)
            val radius = shapeOutline.roundRect
            // With equal corners the border is stroked directly, with no path work.
            if (simpleRect) {
              val stroke = StrokeStyle(shadowStop1, 0.0F, 0, 0, 30)
              result = cacheScope.onDraw(RoundedBorderDraw(spacingDouble, innerShadow, radius.topLeftRadius, sspacing, shadowStop1, shadowTopLeftOffset, shadowBoxSize, stroke))
            } else {
              if (borderNode.cache == null) {
                borderNode.cache = BorderCache()
              }
              val dropShadow1 = borderNode.cache!!
              var dropShadowBitmapRect = dropShadow1.path
              if (dropShadowBitmapRect == null) {
                dropShadowBitmapRect = GraphicsHelpers.newPath()
                dropShadow1.path = dropShadowBitmapRect
              }
              val dropShadowPath1 = dropShadowBitmapRect as PlatformPath
              dropShadowPath1.reset()
              // Uneven corners: the border is the outer rounded rectangle minus an inner one.
              GraphicsPath.addRoundRect(dropShadowPath1, radius)
              if (!spacingDouble) {
                // cut out the inner rounded rectangle, shrunk by the stroke width
                val dropShadow2 = GraphicsHelpers.newPath()
                // The inner rectangle runs from (s, s) to (w - s, h - s). For a 10x7 rectangle
                // with a stroke of 2, that is (2, 2) to (8, 5).
                val innerRight = radius.width() - shadowStop1
                val innerBottom = radius.height() - shadowStop1
                // Each inner corner radius is reduced by the stroke width so the border keeps a
                // constant thickness.
                val topLeftRadius = CornerMath.shrink(shadowStop1, radius.topLeftRadius)
                val topRightRadius = CornerMath.shrink(shadowStop1, radius.topRightRadius)
                val bottomLeftRadius = CornerMath.shrink(shadowStop1, radius.bottomLeftRadius)
                val bottomRightRadius = CornerMath.shrink(shadowStop1, radius.bottomRightRadius)
                GraphicsPath.addRoundRect(dropShadow2, RoundRectValue(shadowStop1, shadowStop1, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                dropShadowPath1.op(dropShadowPath1, dropShadow2, 0)
              }
              // When spacingDouble is true, no inner cut is made, so the whole rounded rectangle
              // is filled.
              result = cacheScope.onDraw(PathDrawLambda(dropShadowPath1, 24, innerShadow))
            }
          } else {
            // Only generic, rounded and rectangle outlines are handled; any other kind throws.
            if (shapeOutline !is RectangleOutline) {
              // Any outline kind other than generic, rounded or rectangle throws here.
              throw UnexpectedCaseException(0)
            }
            val innerShadow = borderNode.brush
            // When the stroke would cover the shape, the whole area is filled instead of stroked.
            val rectTopLeft = if (spacingDouble) 0L else shadowTopLeftOffset
            val rectSize = if (spacingDouble) cacheScope.params.size() else shadowBoxSize
            val rectStyle: DrawStyleBase = if (spacingDouble) FillStyle.instance else StrokeStyle(shadowStop1, 0.0F, 0, 0, 30)
            result = cacheScope.onDraw(RectBorderDraw(innerShadow, rectTopLeft, rectSize, rectStyle, 1))
          }
        } else {
          result = cacheScope.onDraw(EmptyBorderDraw.instance)
        }
        return result
      }
      25->{
        val clickable: ClickableBase = target as ClickableNode
        // Clicks on a disabled node are ignored.
        if (clickable.enabled) {
          clickable.onClick.invoke()
        }
        return Unit
      }
      26->{
        val delta = (p1 as Number).toFloat()
        val scrollState = target as ScrollPosition
        // Worked case: position 10, remainder 0.3 and delta 2.5 give a target of 12.8. With a
        // maximum of 20 it stays in bounds; 2.8 rounds to 3, the position becomes 13, the
        // remainder -0.2, and 2.5 is returned.
        val f2 = scrollState.position.intValue(); val f = scrollState.remainder
        // The stored remainder is added so sub-pixel deltas accumulate over steps instead of being
        // lost.
        val newPosition = f2 + delta + f
        // The target is clamped to 0..maxPosition; if clamping changed it, the scroll went past a
        // bound.
        val coercionBehavior = b_2.C(newPosition, 0.0F, scrollState.maxPosition.intValue().toFloat())
        // At a bound, position 18 with delta 5 and a maximum of 20 clamps to 20. The position
        // moves by 2 and 2 is returned instead of 5.
        val isWithinBounds = newPosition == coercionBehavior
        val intScroller = scrollState.position
        val overscrollAmount = coercionBehavior - intScroller.intValue()
        // Only whole pixels move the integer position; e.g. a target 0.6 above the current
        // position moves it by 1 and leaves -0.4 as remainder.
        val nearestValue = Math.round(overscrollAmount)
        intScroller.setIntValue(intScroller.intValue() + nearestValue)
        // keep the fractional part for the next scroll step
        scrollState.remainder = overscrollAmount - nearestValue
        // Inside bounds the whole delta counts as consumed; at a bound only the clamped distance
        // from the old position is returned.
        return if (isWithinBounds) delta else overscrollAmount
      }
      27->{
        val offset = (p1 as OffsetBox).packed
        // Every call stores a new holder, even when the offset is unchanged.
        val result = OffsetHolder(offset)
        val mutableState = (target as OffsetStore).state
        mutableState.setValue(result)
        return Unit
      }
      28->{
        (target as Callback).invoke()
        return Unit
      }
      else->{
        val positioned = p1 as LayoutCoords
        (target as PositionedNode).owner.coordinates = positioned
        return Unit
      }
    }
  }
}
