package store;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The load of a bundle as a caller observes it: progress updates, then a result or an error. */
public class BundleLoadTask {
    public final List<Consumer<LoadProgress>> progressObservers = new ArrayList<>();
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public void updateProgress(LoadProgress progress) {
        for (Consumer<LoadProgress> observer : progressObservers) {
            observer.accept(progress);
        }
    }

    public void complete(LoadProgress progress) {
        updateProgress(progress);
        completion.setResult(progress);
    }

    public void fail(StoreException error) {
        completion.setException(error);
    }
}
