package app.ui.actions;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.account.sync.NetworkStateMonitor;
import app.account.sync.NetworkStatusProbe;
import app.account.sync.UnusedHolder;
import androidx.collection.MutableScatterSet;
import app.compat.ViewCompatApi29;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import app.dns.filter.ProbeIdle;
import app.dns.filter.VpnLocation;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.focus.FocusEventModifierNodeKt;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusInvalidationManager;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.vpn.ConnectSessionJob;
import app.ui.vpn.LoginUiState;
import app.ui.vpn.Screen;
import app.ui.vpn.SessionRestoreUiState;
import app.ui.vpn.UiMessage;
import app.ui.vpn.UiState;
import app.ui.vpn.VpnViewModel;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.lifecycle.ViewModelKt;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.network.ApiClientFactory;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Runs one of several unrelated actions chosen by kind; receiver is cast to the type that case
 * expects, so a receiver of another type fails with ClassCastException when run.
 */
public final class ActionTask extends FunctionReferenceImpl implements Function0 {
	public final int kind;

	/**
	 * The first seven arguments go unchanged to FunctionReferenceImpl; only kind decides what run
	 * does.
	 */
	public ActionTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
		super(arity, receiver, owner, name, signature, flags);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				((TaskDispatcher) this.receiver).dispatch();
				return Unit.INSTANCE;
			case 1:
				((TaskDispatcher) this.receiver).dispatch();
				return Unit.INSTANCE;
			case 2:
				UnusedHolder unusedHolder = (UnusedHolder) this.receiver;
				unusedHolder.getClass();
				// Manufacturer and model are trimmed and cut to 30 and 40 characters; a null build
				// field counts as empty.
				String manufacturer = StringsKt.take(StringsKt.trim(Build.MANUFACTURER != null ? Build.MANUFACTURER : "").toString(), 30);
				String model = Build.MODEL;
				Iterable iterable = ArraysKt.asIterable(new String[]{manufacturer, StringsKt.take(StringsKt.trim(model != null ? model : "").toString(), 40)});
				ArrayList parts = new ArrayList();
				for (Object part : iterable) {
					// Blank parts are dropped so a missing field leaves no stray space.
					if (!StringsKt.isBlank((String) part)) {
						parts.add(part);
					}
				}
				// distinct keeps one copy when manufacturer and model read the same, so two equal
				// parts give a single word.
				String deviceName = CollectionsKt.joinToString(CollectionsKt.distinct(parts), " ", "", "", -1, "...", null);
				if (StringsKt.isBlank(deviceName)) {
					deviceName = "Device";
				}
				// The prefix is 10 characters, so 30 + 1 space + 40 can reach 81 and the cap at 80
				// cuts the last model character.
				return StringsKt.take("Android — " + deviceName, 80);
			case 3:
				((VpnViewModel) this.receiver).refreshScreen();
				return Unit.INSTANCE;
			case 4:
				((VpnViewModel) this.receiver).cancelAutoReconnect();
				return Unit.INSTANCE;
			case 5:
				NetworkStateMonitor monitor = ((VpnViewModel) this.receiver).services.fastestServer;
				// Cancelling the probe and resetting to IdleNetworkState happen together under
				// monitor.lock, so another holder of the lock never sees one without the other.
				synchronized (monitor.lock) {
					monitor.cancelProbe();
					monitor.stateFlow.setValue(ProbeIdle.INSTANCE);
				}
				return Unit.INSTANCE;
			case 6:
				((VpnViewModel) this.receiver).cancelPendingConnect();
				return Unit.INSTANCE;
			case 7:
				((VpnViewModel) this.receiver).restoreSession();
				return Unit.INSTANCE;
			case 8:
				final VpnViewModel vpnViewModel = (VpnViewModel) this.receiver;
				Job activeConnection = vpnViewModel.connectJob;
				// A pending connect is cancelled before the state flows switch to the login
				// screen; with no job the reset still runs.
				if (activeConnection != null) {
					activeConnection.cancel((java.util.concurrent.CancellationException) null);
				}
				vpnViewModel.sessionRestoreState.setValue(new SessionRestoreUiState(2));
				vpnViewModel.loginState.setValue(new LoginUiState(null, 3));
				vpnViewModel.screenState.setValue(Screen.LOGIN);
				return Unit.INSTANCE;
			case 9:
				VpnViewModel vpnViewModel2 = (VpnViewModel) this.receiver;
				// When VPN support is unavailable only a message is posted and no connection is
				// attempted.
				if (!vpnViewModel2.services.capabilities.vpnService) {
					vpnViewModel2.uiMessage.setValue(new UiMessage(R.string.ui_vpn_connection_is_not_available_in_this));
				} else {
					// One uiState snapshot supplies both the location lookup and the job, so they
					// cannot disagree.
					Object currentValue = vpnViewModel2.getUiState().getValue();
					UiState uiState = (UiState) currentValue;
					Iterator iterator = uiState.locations.iterator();
					Object candidate;
					while (true) {
						if (!iterator.hasNext()) {
							candidate = null;
							break;
						}
						candidate = iterator.next();
						if (Intrinsics.areEqual(((VpnLocation) candidate).id, uiState.settings.preferredLocationId)) {
							break;
						}
					}
					VpnLocation location = (VpnLocation) candidate;
					// An unknown or absent selected id falls back to the first location; an empty
					// list launches nothing and shows no message.
					if (location == null) {
						location = (VpnLocation) CollectionsKt.firstOrNull(uiState.locations);
					}
					if (location != null) {
						ConnectSessionJob connectSessionJob = new ConnectSessionJob(vpnViewModel2, location, uiState, 0);
						BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> connectSessionJob.invoke((CoroutineScope) scope, (Continuation) cont));
					}
				}
				return Unit.INSTANCE;
			case 10:
				((VpnViewModel) this.receiver).refreshScreen();
				return Unit.INSTANCE;
			case 11:
				final View view = (View) this.receiver;
				// On API 30 and up the view is also marked important for content capture (1 is
				// View.IMPORTANT_FOR_CONTENT_CAPTURE_YES); the session lookup itself needs API 29.
				if (Build.VERSION.SDK_INT >= 30) {
					ViewCompatShims.setImportantForContentCapture(view, 1);
				}
				if (Build.VERSION.SDK_INT >= 29) {
					final ContentCaptureSession session = ViewCompatApi29.getContentCaptureSession(view);
					if (session != null) {
						return ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
					}
				}
				// Below API 29, or without a capture session, the result is null.
				return null;
			case 12:
				View hostView = (View) this.receiver;
				// Focus is cleared only when the view or one of its descendants holds it.
				if (hostView.isFocused() || hostView.hasFocus()) {
					hostView.clearFocus();
				}
				return Unit.INSTANCE;
			case 13:
				return ((AndroidComposeView) this.receiver).fetchFocusRect();
			case 14:
				FocusInvalidationManager invalidator = (FocusInvalidationManager) this.receiver;
				FocusStateImpl inactive = FocusStateImpl.Inactive;
				MutableScatterSet eventNodes = invalidator.focusEventNodes;
				MutableScatterSet invalidatedTargets = invalidator.invalidatedEventTargets;
				MutableScatterSet targetNodes = invalidator.focusTargetNodes;
				MutableScatterSet propertiesNodes = invalidator.focusPropertiesNodes;
				// Collect the focus targets found on and below every invalidated properties node.
				// Each metadata word holds eight slot bytes; a byte below 128 marks an occupied slot.
				Object[] propertiesElements = propertiesNodes.elements;
				long[] propertiesMetadata = propertiesNodes.metadata;
				// With fewer than two metadata words nothing is scanned; otherwise words 0 to
				// length-2 are the groups.
				int propertiesLast = propertiesMetadata.length - 2;
				if (propertiesLast >= 0) {
					int group = 0;
					while (true) {
						long slots = propertiesMetadata[group];
						// Per byte the result keeps the high bit only if it is set and bit 0 is
						// clear; a word equal to the mask (0x8080808080808080 written as a signed
						// long) has no byte below 128, so the group is skipped.
						if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
							// 8 for groups before the last and 7 for the last: for group 0 and
							// last 2, ~(-2) is 1 and >>> 31 gives 0; at group == last, ~0 is -1
							// and >>> 31 gives 1.
							int slotCount = 8 - (~(group - propertiesLast) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((slots & 0xffL) < 128L) {
									// Slot index is group * 8 + slot, matching the byte just
									// tested.
									Modifier.Node propertiesNode = (Modifier.Node) (FocusPropertiesModifierNode) propertiesElements[(group << 3) + slot];
									Modifier.Node visited = propertiesNode.node;
									// A detached properties node contributes no targets but is
									// still dropped by the clear below.
									if (visited.attached) {
										MutableVector stack = null;
										while (visited != null) {
											if (visited instanceof FocusTargetNode) {
												targetNodes.add((FocusTargetNode) visited);
											} else if ((visited.kindSet & 0x400) != 0 && visited instanceof DelegatingNode) {
												Modifier.Node delegate = ((DelegatingNode) visited).delegate;
												int found = 0;
												for (; delegate != null; delegate = delegate.child) {
													if ((delegate.kindSet & 0x400) != 0) {
														// The first matching delegate is followed in place
														// without the stack; later matches push the pending
														// node and themselves so none is lost.
														if (++found == 1) {
															visited = delegate;
														} else {
															if (stack == null) {
																stack = new MutableVector(new Modifier.Node[16]);
															}
															if (visited != null) {
																stack.add(visited);
																visited = null;
															}
															stack.add(delegate);
														}
													}
												}
												// A single match already replaced visited, so the
												// loop continues without popping.
												if (found == 1) {
													continue;
												}
											}
											visited = DelegatableNodeKt.access$pop(stack);
										}
										Modifier.Node self = propertiesNode.node;
										// The child walk requires an attached node and fails with
										// IllegalStateException otherwise.
										if (!self.attached) {
											throw new IllegalStateException("visitChildren called on an unattached node");
										}
										MutableVector branches = new MutableVector(new Modifier.Node[16]);
										Modifier.Node firstChild = self.child;
										// A node with no child in its own chain resumes from what
										// DelegatableNodeKt.access$addLayoutNodeChildren puts on the stack.
										if (firstChild == null) {
											DelegatableNodeKt.access$addLayoutNodeChildren(branches, self);
										} else {
											branches.add(firstChild);
										}
										while (branches.isNotEmpty()) {
											Modifier.Node branch = (Modifier.Node) branches.removeAt(branches.size - 1);
											// Branches whose childKindSet lacks bit 0x400 are not
											// scanned, only expanded further.
											if ((branch.childKindSet & 0x400) == 0) {
												DelegatableNodeKt.access$addLayoutNodeChildren(branches, branch);
												continue;
											}
											// Only the first node in the chain carrying bit 0x400
											// is searched; the break stops the walk below it on
											// this branch.
											for (; branch != null; branch = branch.child) {
												if ((branch.kindSet & 0x400) != 0) {
													MutableVector branchStack = null;
													while (branch != null) {
														if (branch instanceof FocusTargetNode) {
															targetNodes.add((FocusTargetNode) branch);
														} else if ((branch.kindSet & 0x400) != 0 && branch instanceof DelegatingNode) {
															Modifier.Node delegate = ((DelegatingNode) branch).delegate;
															int found = 0;
															for (; delegate != null; delegate = delegate.child) {
																if ((delegate.kindSet & 0x400) != 0) {
																	if (++found == 1) {
																		branch = delegate;
																	} else {
																		if (branchStack == null) {
																			branchStack = new MutableVector(new Modifier.Node[16]);
																		}
																		if (branch != null) {
																			branchStack.add(branch);
																			branch = null;
																		}
																		branchStack.add(delegate);
																	}
																}
															}
															if (found == 1) {
																continue;
															}
														}
														branch = DelegatableNodeKt.access$pop(branchStack);
													}
													break;
												}
											}
										}
									}
								}
								// Moves the next slot byte into the low eight bits.
								slots >>= 8;
							}
							// Only the last group has seven slots, so a short count ends the scan.
							if (slotCount != 8) {
								break;
							}
						}
						if (group == propertiesLast) {
							break;
						}
						group++;
					}
				}
				// Cleared after the pass so the final check finds it empty.
				propertiesNodes.clear();
				// Send a focus event to every invalidated event node whose targets were not invalidated themselves.
				Object[] eventElements = eventNodes.elements;
				long[] eventMetadata = eventNodes.metadata;
				int eventLast = eventMetadata.length - 2;
				if (eventLast >= 0) {
					int group = 0;
					while (true) {
						long slots = eventMetadata[group];
						if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
							int slotCount = 8 - (~(group - eventLast) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((slots & 0xffL) < 128L) {
									FocusEventModifierNode eventNode = (FocusEventModifierNode) eventElements[(group << 3) + slot];
									Modifier.Node eventModifier = (Modifier.Node) eventNode;
									Modifier.Node visited = eventModifier.node;
									// A detached event node is told Inactive without searching for
									// targets.
									if (!visited.attached) {
										eventNode.onFocusEvent(inactive);
									} else {
										FocusTargetNode focusTarget = null;
										MutableVector stack = null;
										boolean needsEvent = true;
										boolean multipleTargets = false;
										while (visited != null) {
											if (visited instanceof FocusTargetNode) {
												FocusTargetNode target = (FocusTargetNode) visited;
												// A second target means the event node's state must
												// be combined from all of them.
												if (focusTarget != null) {
													multipleTargets = true;
												}
												// A target already queued for recomputation is
												// recorded, and this node's event is left to that
												// target's refresh in the pass below.
												if (targetNodes.contains(target)) {
													invalidatedTargets.add(target);
													needsEvent = false;
												}
												focusTarget = target;
											} else if ((visited.kindSet & 0x400) != 0 && visited instanceof DelegatingNode) {
												Modifier.Node delegate = ((DelegatingNode) visited).delegate;
												int found = 0;
												for (; delegate != null; delegate = delegate.child) {
													if ((delegate.kindSet & 0x400) != 0) {
														if (++found == 1) {
															visited = delegate;
														} else {
															if (stack == null) {
																stack = new MutableVector(new Modifier.Node[16]);
															}
															if (visited != null) {
																stack.add(visited);
																visited = null;
															}
															stack.add(delegate);
														}
													}
												}
												if (found == 1) {
													continue;
												}
											}
											visited = DelegatableNodeKt.access$pop(stack);
										}
										Modifier.Node self = eventModifier.node;
										if (!self.attached) {
											throw new IllegalStateException("visitChildren called on an unattached node");
										}
										MutableVector branches = new MutableVector(new Modifier.Node[16]);
										Modifier.Node firstChild = self.child;
										if (firstChild == null) {
											DelegatableNodeKt.access$addLayoutNodeChildren(branches, self);
										} else {
											branches.add(firstChild);
										}
										while (branches.isNotEmpty()) {
											Modifier.Node branch = (Modifier.Node) branches.removeAt(branches.size - 1);
											if ((branch.childKindSet & 0x400) == 0) {
												DelegatableNodeKt.access$addLayoutNodeChildren(branches, branch);
											} else {
												for (; branch != null; branch = branch.child) {
													if ((branch.kindSet & 0x400) != 0) {
														MutableVector branchStack = null;
														while (branch != null) {
															if (branch instanceof FocusTargetNode) {
																FocusTargetNode target = (FocusTargetNode) branch;
																if (focusTarget != null) {
																	multipleTargets = true;
																}
																if (targetNodes.contains(target)) {
																	invalidatedTargets.add(target);
																	needsEvent = false;
																}
																focusTarget = target;
															} else if ((branch.kindSet & 0x400) != 0 && branch instanceof DelegatingNode) {
																Modifier.Node delegate = ((DelegatingNode) branch).delegate;
																int found = 0;
																for (; delegate != null; delegate = delegate.child) {
																	if ((delegate.kindSet & 0x400) != 0) {
																		if (++found == 1) {
																			branch = delegate;
																		} else {
																			if (branchStack == null) {
																				branchStack = new MutableVector(new Modifier.Node[16]);
																			}
																			if (branch != null) {
																				branchStack.add(branch);
																				branch = null;
																			}
																			branchStack.add(delegate);
																		}
																	}
																}
																if (found == 1) {
																	continue;
																}
															}
															branch = DelegatableNodeKt.access$pop(branchStack);
														}
														break;
													}
												}
											}
										}
										// With several targets the combined state is sent, with
										// one its own state, with none Inactive.
										if (needsEvent) {
											eventNode.onFocusEvent(multipleTargets ? FocusEventModifierNodeKt.combinedFocusState(eventNode) : focusTarget != null ? focusTarget.getFocusState() : inactive);
										}
									}
								}
								slots >>= 8;
							}
							if (slotCount != 8) {
								break;
							}
						}
						if (group == eventLast) {
							break;
						}
						group++;
					}
				}
				eventNodes.clear();
				// Recompute each attached target's state and refresh its event nodes when it changed.
				Object[] targetElements = targetNodes.elements;
				long[] targetMetadata = targetNodes.metadata;
				int targetLast = targetMetadata.length - 2;
				if (targetLast >= 0) {
					int group = 0;
					while (true) {
						long slots = targetMetadata[group];
						if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
							int slotCount = 8 - (~(group - targetLast) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								if ((slots & 0xffL) < 128L) {
									FocusTargetNode target = (FocusTargetNode) targetElements[(group << 3) + slot];
									if (target.attached) {
										// The state is read before invalidateFocus so a change can
										// be detected.
										FocusStateImpl previousState = target.getFocusState();
										target.invalidateFocus();
										// Targets an event node deferred to above are refreshed
										// even if their state did not change, since that node
										// skipped its own event.
										if (previousState != target.getFocusState() || invalidatedTargets.contains(target)) {
											FocusEventModifierNodeKt.refreshFocusEventNodes(target);
										}
									}
								}
								slots >>= 8;
							}
							if (slotCount != 8) {
								break;
							}
						}
						if (group == targetLast) {
							break;
						}
						group++;
					}
				}
				// All sets are emptied before onInvalidated runs.
				targetNodes.clear();
				invalidatedTargets.clear();
				invalidator.onInvalidated.run();
				// Any node queued while onInvalidated ran is left unprocessed and fails here.
				if (!propertiesNodes.isEmpty()) {
					InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusProperties nodes");
					throw null;
				}
				if (!eventNodes.isEmpty()) {
					InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusEvent nodes");
					throw null;
				}
				if (!targetNodes.isEmpty()) {
					InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusTarget nodes");
					throw null;
				}
				return Unit.INSTANCE;
			case 15:
				androidx.compose.ui.focus.b_2 focusOwner = (androidx.compose.ui.focus.b_2) this.receiver;
				if (focusOwner.f.getFocusState() == FocusStateImpl.Inactive) {
					focusOwner.c.run();
				}
				return Unit.INSTANCE;
			case 16:
				return ((ApiClientFactory) this.receiver).freshProtectedConfigurationApis();
			case 17:
				return ((NetworkStatusProbe) this.receiver).currentStatus();
			// Kind 16 and any unlisted kind both return fresh protected configuration APIs.
			default:
				return ((ApiClientFactory) this.receiver).freshProtectedConfigurationApis();
		}
	}
}
