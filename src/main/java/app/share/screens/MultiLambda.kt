package app.share.screens

import android.content.Context
import androidx.media3.ui.PlayerView

/**
 * One Function1 standing in for many lambdas; kind picks the body and target is the captured
 * value, so each branch casts target to the type it was built with and a wrong pairing fails with
 * a ClassCastException. The kinds that no app code builds are in MultiLambdaLibraryRoles.
 */
class MultiLambda(val kind:Int, val target:Any?) : Function1<Any?,Any?> {
  override operator fun invoke(p1:Any?):Any? {
    when(kind){
      0->{
        val context = p1 as Context
        return target as PlayerView
      }
      else -> throw IllegalArgumentException("kind $kind")
    }
  }

  }
