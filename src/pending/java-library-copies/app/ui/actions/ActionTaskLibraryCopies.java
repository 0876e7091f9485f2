// Parts of ActionTask that copy library internals nothing in the app calls; they can't compile against the public API and wait here, out of the build.
package app.ui.actions;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.focus.FocusEventModifierNodeKt;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusInvalidationManager;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.runtime.collection.MutableVector;
import kotlin.Unit;

final class ActionTaskLibraryCopies {
	/**
	 * Every kind method casts this to the type it needs (TaskDispatcher, AndroidComposeView,
	 * FocusInvalidationManager or FocusOwnerImpl), so a receiver of any other type fails the cast
	 * with ClassCastException.
	 */
	private Object receiver;

	// body of ActionTask.invoke() case 0
	Object kind0() {
				((TaskDispatcher) this.receiver).dispatch();
				// Kinds 0 and 1 run the same body: one dispatch on the receiver, then a Unit
				// result.
				return Unit.INSTANCE;
	}

	// body of ActionTask.invoke() case 1
	Object kind1() {
				((TaskDispatcher) this.receiver).dispatch();
				return Unit.INSTANCE;
	}

	// body of ActionTask.invoke() case 13
	Object kind13() {
				// Passes the view's fetchFocusRect result through as it is, with no null check.
				return ((AndroidComposeView) this.receiver).fetchFocusRect();
	}

	// body of ActionTask.invoke() case 14
	Object kind14() {
				// One pass over the invalidator's four sets in a fixed order: properties nodes
				// first, because they add targets, then event nodes, which read those targets,
				// then the targets themselves. Each set is cleared after its own pass.
				FocusInvalidationManager invalidator = (FocusInvalidationManager) this.receiver;
				FocusStateImpl inactive = FocusStateImpl.Inactive;
				MutableScatterSet eventNodes = invalidator.focusEventNodes;
				// Holds targets that are already in targetNodes and are reached from an event
				// node, so the target pass refreshes them even when their state does not change.
				MutableScatterSet invalidatedTargets = invalidator.invalidatedEventTargets;
				MutableScatterSet targetNodes = invalidator.focusTargetNodes;
				MutableScatterSet propertiesNodes = invalidator.focusPropertiesNodes;
				// Collect the focus targets found on and below every invalidated properties node.
				// Each metadata word holds eight slot bytes; a byte below 128 marks an occupied slot.
				Object[] propertiesElements = propertiesNodes.elements;
				// elements and metadata are parallel: the byte for slot s of metadata group g
				// belongs to elements[(g << 3) + s], so group 2, slot 3 is element 19.
				long[] propertiesMetadata = propertiesNodes.metadata;
				// The last group index is two words before the end, so a four-word metadata array
				// reads groups 0 to 2; an array shorter than two words skips the whole pass.
				int propertiesLast = propertiesMetadata.length - 2;
				if (propertiesLast >= 0) {
					int group = 0;
					while (true) {
						long slots = propertiesMetadata[group];
						// The mask keeps the top bit of each byte whose top bit is set and whose
						// low bit is clear. The constant is 0x8080808080808080 written as a signed
						// long, so a group in which all eight bytes match holds nothing to visit
						// and is skipped.
						if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
							// group - propertiesLast is negative before the last group, giving 8
							// slots; at the last group ~0 >>> 31 is 1, giving 7. With
							// propertiesLast 2, groups 0 and 1 read eight slots and group 2 reads
							// seven.
							int slotCount = 8 - (~(group - propertiesLast) >>> 31);
							for (int slot = 0; slot < slotCount; slot++) {
								// The lowest byte is the current slot; the shift at the end of the
								// loop brings the next slot's byte down.
								if ((slots & 0xffL) < 128L) {
									Modifier.Node propertiesNode = (Modifier.Node) (FocusPropertiesModifierNode) propertiesElements[(group << 3) + slot];
									Modifier.Node visited = propertiesNode.node;
									// Only an attached properties node is searched; a detached one
									// is simply dropped when the set is cleared.
									if (visited.attached) {
										MutableVector stack = null;
										// Walks the node and, through delegating nodes that have
										// the 0x400 kind bit, their matching delegates, and adds
										// each FocusTargetNode it finds to targetNodes.
										while (visited != null) {
											if (visited instanceof FocusTargetNode) {
												targetNodes.add((FocusTargetNode) visited);
											} else if ((visited.kindSet & 0x400) != 0 && visited instanceof DelegatingNode) {
												Modifier.Node delegate = ((DelegatingNode) visited).delegate;
												int found = 0;
												for (; delegate != null; delegate = delegate.child) {
													if ((delegate.kindSet & 0x400) != 0) {
														// The first matching delegate is followed directly.
														// From the second match on, the node held in visited
														// and each later match go onto the stack, so three
														// matches put all three on the stack and leave
														// visited null.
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
												// With exactly one match, the loop continues on that
												// delegate without using the stack.
												if (found == 1) {
													continue;
												}
											}
											// With no match or several, the next node comes from
											// the stack; the walk ends when this gives null.
											visited = DelegatableNodeKt.access$pop(stack);
										}
										// Second phase: a depth-first search of the nodes below
										// the properties node, which throws if the node has been
										// detached meanwhile.
										Modifier.Node self = propertiesNode.node;
										if (!self.attached) {
											throw new IllegalStateException("visitChildren called on an unattached node");
										}
										// A LIFO work list: removeAt(size - 1) takes the most
										// recently added branch first.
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
											// If childKindSet lacks the 0x400 bit, nothing in this
											// chain can match, so the chain is skipped and only
											// its layout-node children are queued.
											if ((branch.childKindSet & 0x400) == 0) {
												DelegatableNodeKt.access$addLayoutNodeChildren(branches, branch);
												continue;
											}
											// Goes down the chain to the first node with the bit,
											// searches it and its delegates, then breaks. The rest
											// of that chain and the layout children below it are
											// never queued, so each branch stops at its first
											// matching level.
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
								slots >>= 8;
							}
							// Fewer than eight slots means this was the last group.
							if (slotCount != 8) {
								break;
							}
						}
						// Ends the scan after the last group even when the mask test skipped it,
						// because the break above is then not reached.
						if (group == propertiesLast) {
							break;
						}
						group++;
					}
				}
				// Targets gathered above stay in targetNodes for the event pass.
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
									// A detached event node receives Inactive without any search.
									if (!visited.attached) {
										eventNode.onFocusEvent(inactive);
									} else {
										FocusTargetNode focusTarget = null;
										MutableVector stack = null;
										// Becomes false once any reached target is in targetNodes.
										// That target is recorded in invalidatedTargets, and the
										// target pass then refreshes its event nodes in place of
										// an event sent here.
										boolean needsEvent = true;
										// Set when a second target is reached; focusTarget always
										// holds the last target reached.
										boolean multipleTargets = false;
										while (visited != null) {
											if (visited instanceof FocusTargetNode) {
												FocusTargetNode target = (FocusTargetNode) visited;
												if (focusTarget != null) {
													multipleTargets = true;
												}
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
										// The same depth-first search as in the properties pass,
										// except that each target found is checked against
										// targetNodes rather than added to it.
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
										// One target sends that target's state, several send
										// combinedFocusState of the event node, and none sends
										// Inactive.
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
										// The state is read before invalidateFocus so that a
										// change can be detected: Inactive before and Active after
										// triggers a refresh.
										FocusStateImpl previousState = target.getFocusState();
										target.invalidateFocus();
										// A target in invalidatedTargets is refreshed even when
										// its state is unchanged, because its event nodes got no
										// event in the pass above.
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
				// Cleared only after the target pass, which reads both targetNodes and
				// invalidatedTargets.
				targetNodes.clear();
				invalidatedTargets.clear();
				invalidator.onInvalidated.run();
				// All three sets were emptied above, so these checks fail only if the refreshes or
				// onInvalidated added nodes; each failure ends in a throw.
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
	}

	// body of ActionTask.invoke() case 15
	Object kind15() {
				androidx.compose.ui.focus.FocusOwnerImpl focusOwner = (androidx.compose.ui.focus.FocusOwnerImpl) this.receiver;
				// The owner's clear-focus callback runs only when the root focus node is Inactive;
				// in any other state the method just returns.
				if (focusOwner.rootFocusNode.getFocusState() == FocusStateImpl.Inactive) {
					focusOwner.onClearFocusForOwner.invoke();
				}
				return Unit.INSTANCE;
	}
}
