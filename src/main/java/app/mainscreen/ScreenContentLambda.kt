/*
 * Picks a composable by switcher: 0 draws the plus button with params as its click lambda,
 * anything else draws a section header from params.
 */
package app.mainscreen

import androidx.compose.runtime.Composable

@Composable
fun ScreenContentLambda(switcher: Int, params: Any?, arg: Int) {
  when(switcher){
      0 -> ButtonComposables.PlusButton(params as () -> Unit)
      else -> {
          SectionHeader(sectionHeader = params as SectionHeaderModel)
      }
  }
}
