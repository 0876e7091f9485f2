/*
 * A coroutine body that calls StagingTufNative.run with a trust file, the manager's updates
 * directory, a fixed version string, a channel and a dry-run flag, and returns its result. create
 * copies the captured values into a fresh instance per run, and invoke creates and starts one.
 */
package app.update;

import com.velnovel.sornvpn.updates.StagingTufNative;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StagingTufRunner extends SuspendLambda implements Function2<Object, Object, Object> {
  public final File file;
  public final UpdateManager manager;
  public final String channel;
  public final boolean dryRun;

  public StagingTufRunner(File file, UpdateManager manager, String channel, boolean dryRun, Continuation completion) {
    super(2, completion);
    this.file = file;
    this.manager = manager;
    this.channel = channel;
    this.dryRun = dryRun;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Each call builds a fresh instance bound to the caller's continuation, so one runner can be
    // started more than once.
    return ((StagingTufRunner) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The scope argument is unused; only the captured file, manager, channel and dryRun are
    // copied.
    return new StagingTufRunner(this.file, this.manager, this.channel, this.dryRun, completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // If resumed with a failure, this rethrows it before any native call is made.
    ResultKt.throwOnFailure(result);
    StagingTufNative stagingTuf = StagingTufNative.INSTANCE;
    String trustJson = this.file.getAbsolutePath();
    Intrinsics.checkNotNullExpressionValue(trustJson, "getAbsolutePath(...)");
    // The updates directory is read from the manager when the body runs, not when the runner is
    // built.
    String updatesDir = this.manager.updatesDir.getAbsolutePath();
    Intrinsics.checkNotNullExpressionValue(updatesDir, "getAbsolutePath(...)");
    // The native call runs inline with no suspension point, so its return value is the coroutine's
    // result.
    return stagingTuf.run(trustJson, updatesDir, "0.6.2", this.channel, this.dryRun);
  }
}
