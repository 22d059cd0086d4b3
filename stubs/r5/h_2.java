// Stand-in name: r5.h_2 holds navigation-compose's NavHost(controller, graph, ...) in its compiled form (all
// parameters given) and the predictive-back state read that NavHost's lambdas use.
package r5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import kotlin.jvm.functions.Function1;

public final class h_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(NavHostController navController, NavGraph graph, Modifier modifier, Alignment contentAlignment,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, Composer composer, int changed) {
        NavHostKt.NavHost(navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, sizeTransform, composer, changed, 0);
    }

    /**
     * NavHost(controller, startDestination, ...) with the graph built by builder; a null argument keeps the
     * parameter's default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(NavHostController navController, String startDestination, Modifier modifier,
            Alignment contentAlignment, String route, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 builder,
            Composer composer, int changed, int defaults) {
        Object[] arguments = {navController, startDestination, modifier, contentAlignment, route, enterTransition,
                exitTransition, popEnterTransition, popExitTransition, sizeTransform};
        for (int i = 2; i < arguments.length; i++) {
            if (arguments[i] == null) defaults |= 1 << i;
        }
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
                exitTransition, popEnterTransition, popExitTransition, sizeTransform, builder, composer, changed, 0,
                defaults);
    }

    public static boolean f(State<?> inPredictiveBack) {
        return (Boolean) inPredictiveBack.getValue();
    }
}
