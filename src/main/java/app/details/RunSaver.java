/*
 * Coroutine body that, for the run in a MapUiState, asks a ClubPostsViewModel to load that run's
 * post details and then fetches customer info through PaywallPresenter. Work happens only when the
 * state has both a user and a run and the view model is non-null; otherwise the body returns at
 * once. It makes no suspending calls, so it completes in a single invokeSuspend pass.
 */
package app.details;

import app.billing.PaywallPresenter;
import app.feed.ClubPostsViewModel;
import app.feed.ClubReactionsCallbacks;
import app.map2.MapUiState;
import com.belvotra.control.api.User;
import com.belvotra.control.database.Run;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RunSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapUiState state;
    public final ClubPostsViewModel repository;

    public RunSaver(MapUiState state, ClubPostsViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new RunSaver(this.state, this.repository, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies state and repository into a new instance for each invocation, and the body
        // then starts with Unit as its result.
        return ((RunSaver)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        User user = this.state.getUser();
        if (user != null) {
            Run run = this.state.getRun();
            if (run != null) {
                ClubPostsViewModel postsRepository = this.repository;
                if (postsRepository != null) {
                    // Loads details keyed by the user's id and the run's id, with the boolean
                    // argument set to false.
                    postsRepository.loadPostDetails(user.getUserId(), run.getId(), false);
                }
                if (postsRepository != null) {
                    // The callbacks object is built around the same view model and is passed,
                    // together with that view model's IAP manager, to fetchCustomerInfo.
                    ClubReactionsCallbacks callbacks = new ClubReactionsCallbacks(postsRepository, 0);
                    PaywallPresenter.Companion.fetchCustomerInfo(postsRepository.getIapManager(), callbacks);
                }
            }
        }
        // Returns Unit on every path, including when the user, the run or the view model is null.
        return Unit.INSTANCE;
    }
}
