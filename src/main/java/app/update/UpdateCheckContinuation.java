/*
 * A suspension frame for UpdateManager.checkUpdate, keeping the channel, result, staging file,
 * force flag and current version between suspensions.
 */
package app.update;

import com.velnovel.sornvpn.updates.UpdateResultDto;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCheckContinuation extends ContinuationImpl {
  public String channel;
  public UpdateResultDto result;
  public File stagingFile;
  public Object resumeValue;
  public boolean force;
  public String currentVersion;
  public int suspendBits;
  public final UpdateManager owner;

  public UpdateCheckContinuation(UpdateManager owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.resumeValue = result;
    // The top bit marks a resume, so checkUpdate restores its locals from this frame and ignores
    // the false and null arguments.
    this.suspendBits |= 0x80000000;
    return owner.checkUpdate(false, null, this);
  }
}
