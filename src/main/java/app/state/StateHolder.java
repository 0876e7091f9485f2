/*
 * A Compose modifier node that only carries a mutable BringIntoViewRequester field named state and
 * adds no behaviour.
 */
package app.state;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;




public final class StateHolder extends Modifier.Node implements DelegatableNode {
    public BringIntoViewRequester state;
}
