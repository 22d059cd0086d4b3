/*
 * Matches runs of '~' delimiters and wraps the nodes between them in a new ChildRuleNode. The
 * source holds the opening run and the input holds the closing run. The nodes that follow the last
 * opening node, up to the first closing node, become children, their values are collected as
 * segments framed by the opening and closing text, and the new node is spliced in right after the
 * opening node.
 */
package layout;

import segments.PathBuilder;

import common.HashUtils;

import rules.ChildRuleNode;

import groups.RuleGroup;

import tree.RuleNode;
import tree.RuleNodeIterator;
import tree.TerminalNode;

import matching.RuleMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChildRuleMatcher implements RuleMatcher {
    @Override
    public char openingChar() {
        return '~';
    }

    @Override
    public char closingChar() {
        return '~';
    }

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public int match(RuleGroup source, RuleGroup input) {
        ArrayList inputAST = source.nodes;
        int n = input.nodes.size();

        // Returns 0, meaning no match, when the runs differ in length or are longer than two; for
        // example, two opening nodes against one closing node fails.
        if (inputAST.size() != n || inputAST.size() > 2) {
            return 0;
        }

        // The last opening node must be a TerminalNode, or this cast throws.
        RuleNode firstPunct = (TerminalNode) HashUtils.elementAt(inputAST.size() - 1, inputAST);

        RuleNode childRule = new ChildRuleNode();
        PathBuilder sb = new PathBuilder();

        sb.append(source.opening(inputAST.size()));

        // The first closing node marks where the scan ends; the scan itself starts just after the
        // last opening node.
        TerminalNode lastNode = (TerminalNode) input.nodes.get(0);

        RuleNode elem = firstPunct.next;
        RuleNodeIterator i = new RuleNodeIterator(elem, lastNode);
        while (i.hasNext()) {
            RuleNode node = (RuleNode) i.next();
            childRule.addChild(node);
            sb.addSegment(node.getValue());
        }

        sb.append(input.closing(inputAST.size()));
        List segments = sb.segments;
        // A null segment list is replaced with an empty list, so the node never gets null children
        // here.
        childRule.setChildren(segments == null ? Collections.emptyList() : segments);

        // Link the new node in directly after the opening node
        childRule.unlink();
        RuleNode next = firstPunct.next;
        childRule.next = next;
        if (next != null) {
            next.prev = childRule;
        }
        childRule.prev = firstPunct;
        firstPunct.next = childRule;
        RuleNode parent = childRule.parent = firstPunct.parent;
        // When the opening node was its parent's last child, the new node takes over as lastChild
        // so the parent's tail stays right.
        if (childRule.next == null) {
            parent.lastChild = childRule;
        }

        // The run length, 1 or 2, is the number of delimiter nodes matched on each side.
        return inputAST.size();
    }
}
