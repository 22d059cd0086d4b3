package app.map2;

import P5.K_2;
import Z9.B_2;
import da.d_2;
import ea.b_2;
import fa.l_2;
import ma.e_2;
import wa.y_2;

/**
 * Coroutine step that clears the pending navigation event.
 */
public final class SelectionResetContinuation extends l_2 implements e_2 {
    public final RunDetailViewModel viewModel;

    public SelectionResetContinuation(RunDetailViewModel runDetailViewModel, d_2 continuation) {
        super(2, continuation);
        viewModel = runDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f();
        K_2.F(obj);
        // Setting null means an event already handled is not delivered again to the next observer.
        viewModel.navigationEvents.j(null);
        return B_2.a;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // The new instance takes only the view model, since this step has no other input.
        return new SelectionResetContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectionResetContinuation) create((y_2) obj, (d_2) continuation)).invokeSuspend(B_2.a);
    }
}
