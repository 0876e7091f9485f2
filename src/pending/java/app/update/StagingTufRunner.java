package app.update;

import com.velnovel.sornvpn.updates.StagingTufNative;

import java.io.File;

/**
 * Each p call builds a fresh runner with the same file, manager, channel and dryRun. The value
 * argument is ignored.
 */
public final class StagingTufRunner extends r5.i_2 implements z5.e_2 {
  public final File file;
  public final UpdateManager manager;
  public final String channel;
  public final boolean dryRun;

  public StagingTufRunner(File file, UpdateManager manager, String channel, boolean dryRun, p5.c_2 completion) {
    super(2, completion);
    this.file = file;
    this.manager = manager;
    this.channel = channel;
    this.dryRun = dryRun;
  }

  @Override
  public final Object h(Object p1, Object p2) {
    return ((StagingTufRunner) p((k6.w_2) p1, (p5.c_2) p2)).r(k5.o_2.a);
  }

  @Override
  public final p5.c_2 p(Object value, p5.c_2 completion) {
    return new StagingTufRunner(this.file, this.manager, this.channel, this.dryRun, completion);
  }

  @Override
  public final Object r(Object result) {
    h4.a_2.d0(result);
    StagingTufNative stagingTuf = StagingTufNative.INSTANCE;
    String trustJson = this.file.getAbsolutePath();
    a6.l_2.d(trustJson, "getAbsolutePath(...)");
    String updatesDir = this.manager.updatesDir.getAbsolutePath();
    a6.l_2.d(updatesDir, "getAbsolutePath(...)");
    // This version literal is the same one ReleaseChannel.releaseTrack tests, so the two must
    // change together.
    return stagingTuf.run(trustJson, updatesDir, "0.6.2", this.channel, this.dryRun);
  }
}
