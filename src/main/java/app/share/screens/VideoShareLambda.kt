/*
 * Runs one of three actions on a video share screen, chosen by kind: close it, share the prepared
 * video or start preparing it, or return its view model store.
 */
package app.share.screens

import android.net.Uri
import com.belvotra.control.share.video.VideoShareActivity

class VideoShareLambda(val activity:VideoShareActivity, val kind:Int) : () -> Any? {
  override operator fun invoke():Any? {
    when(kind){
      0->{
        return activity.finish()
      }
      1->{
        if (activity.viewModel.shareLiveData.value != null)  {
          val videoUri = activity.viewModel.shareLiveData.value
          activity.shareVideo(videoUri!! as Uri)
        }  else  {
          activity.shareReady = true
          activity.viewModel.prepareVideo()
        }
        return Unit
      }
      else->{
        return activity.viewModelStore
      }
    }
  }

  }
