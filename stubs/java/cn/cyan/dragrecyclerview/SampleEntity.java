/*
 * Stand-in for DragRecyclerView (cn.cyan.dragrecyclerview), which no registry here serves: one
 * entry of a drag grid.
 */
package cn.cyan.dragrecyclerview;

/**
 * A labelled entry with an id, and whether it may be dragged and whether others may be dropped on
 * its place. Both are allowed until set otherwise.
 */
public class SampleEntity {
    private int id;
    private String text;
    private boolean dragEnable = true;
    private boolean dropEnable = true;

    public SampleEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isDragEnable() {
        return dragEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public boolean isDropEnable() {
        return dropEnable;
    }

    public void setDropEnable(boolean dropEnable) {
        this.dropEnable = dropEnable;
    }
}
