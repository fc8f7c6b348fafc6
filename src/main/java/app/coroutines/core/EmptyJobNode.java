/*
 * Job that decides once, in its constructor, whether any ancestor reached through ChildHandleNode
 * links reports isEmpty. isEmpty returns that stored flag and isInternal is always true. The flag
 * is final, so later changes in ancestors are not reflected.
 */
package app.coroutines.core;

public class EmptyJobNode extends JobSupport {
    public final boolean empty;

    @Override
    public final boolean isEmpty() {
        return this.empty;
    }

    @Override
    public final boolean isInternal() {
        return true;
    }

    public EmptyJobNode(Job job) {
        super(true);
        boolean result = true;
        this.initParentJob(job);
        // The link is read after initParentJob(job). A link that is not a ChildHandleNode means no
        // parent node, and empty becomes false.
        ChildHandle node = this.getNextNode();
        JobNode parentNode;
        if (node instanceof ChildHandleNode) {
            parentNode = (ChildHandleNode) node;
        } else {
            parentNode = null;
        }
        if (parentNode != null) {
            // Walks up the parent chain until a job reports isEmpty or the chain ends.
            JobSupport parent = parentNode.getJob();
            while (true) {
                if (parent.isEmpty()) {
                    this.empty = result;
                    return;
                }
                ChildHandle nextNode = parent.getNextNode();
                JobNode nextParentNode;
                if (nextNode instanceof ChildHandleNode) {
                    nextParentNode = (ChildHandleNode) nextNode;
                } else {
                    nextParentNode = null;
                }
                if (nextParentNode == null) {
                    break;
                }
                parent = nextParentNode.getJob();
            }
        }
        // Reached when there is no parent node, or the chain ended without an empty ancestor. For
        // example, a non-empty parent whose own link is not a ChildHandleNode gives false.
        result = false;
        this.empty = result;
    }
}
