/*
 * Flattens a list of sections into one adapter position space, laying out each section as a
 * header, then its items, then a footer when hasFooter says so. Four parallel arrays indexed by
 * adapter position record the section, the index within it, and whether the row is a header or a
 * footer. rebuildPositions sizes and fills these arrays from the subclass's counts. It runs when
 * the adapter is attached, on a full-change notification, and lazily while the arrays are still
 * null; until then getItemCount reports 0.
 */
package com.calneza.xktapp.weight;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarel.ncrs.commonlib.recycle.BaseListAdapter;
import com.norsarel.ncrs.commonlib.recycle.BaseViewHolder;

/**
 * RecyclerView.Adapter that can be used with RecyclerView to show a section index. This adapter
 * shows sections in groups and each section has its own header and an optional footer.
 */
@SuppressWarnings("All")
public abstract class SectionedRecyclerViewAdapter<H extends BaseViewHolder, VH extends BaseViewHolder, F extends BaseViewHolder>
        extends BaseListAdapter {

    /**
     * These defaults are negative. A subclass that returns its own header or footer types must
     * also override isHeaderViewType or isFooterViewType, or onCreateViewHolder sends those types
     * to onCreateItemViewHolder.
     */
    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] sectionIndices = null;
    private int[] positionInSection = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        // The observer overrides only onChanged, so positions are recomputed on
        // notifyDataSetChanged, and range notifications leave the arrays as they were.
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuildPositions();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * The count is taken before allocating, and fillPositionMap writes exactly that many slots.
     * getSectionCount, getSectionItemCount and hasFooter must therefore return the same values
     * across both passes, or the fill overruns the arrays or leaves default entries at the end.
     */
    private void rebuildPositions() {
        // 重新计算总数
        count = countTotalItems();
        // 数组大小 == 总数
        allocateArrays(count);
        //填充数据
        fillPositionMap();
    }

    private int countTotalItems() {
        int itemCount = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            // Example: section 0 with 2 items and a footer, plus section 1 with 1 item and no
            // footer, gives (1+2+1) + (1+1+0) = 6.
            itemCount += 1                  //Header
                    + getSectionItemCount(i)//Item Count
                    + (hasFooter(i) ? 1 : 0); //Footer
        }
        return itemCount;
    }

    //填充数据
    private void fillPositionMap() {
        int index = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            //添加header
            mapPosition(index++,
                    true,
                    false,
                    i,
                    0 //header
            );

            //添加item
            for (int j = 0; j < getSectionItemCount(i); j++) {
                mapPosition(index++,
                        false,
                        false,
                        i,
                        j//item index
                );

            }

            //添加footer
            if (hasFooter(i)) {
                mapPosition(index++,
                        false,
                        true,
                        i,
                        0  //footer
                );
            }
        }
    }

    //初始化数据
    private void allocateArrays(int size) {
        sectionIndices = new int[size];
        positionInSection = new int[size];
        headerFlags = new boolean[size];
        footerFlags = new boolean[size];
    }

    private void mapPosition(int index, boolean isHeader, boolean isFooter,
                             int section, int indexInSection) {
        headerFlags[index] = isHeader;
        footerFlags[index] = isFooter;
        sectionIndices[index] = section;
        positionInSection[index] = indexInSection;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header test runs first, so a type accepted by both predicates is created as a
        // header.
        return isHeaderViewType(viewType)
                ? onCreateHeaderViewHolder(parent, viewType)
                : isFooterViewType(viewType)
                ? onCreateFooterViewHolder(parent, viewType)
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts rely on the position flags agreeing with the view type that created this
        // holder.
        int section = sectionIndices[position];
        int offset = positionInSection[position];
        if (isHeaderPosition(position)) {
            bindHeader((H) holder, section);
        } else if (isFooterPosition(position)) {
            bindFooter((F) holder, section);
        } else {
            bindItem((VH) holder, section, offset);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The lazy rebuild covers calls that arrive before onAttachedToRecyclerView has filled the
        // arrays.
        if (sectionIndices == null) {
            rebuildPositions();
        }
        int section = sectionIndices[position];
        int offset = positionInSection[position];
        if (isHeaderPosition(position)) {
            return getHeaderViewType(section);
        } else if (isFooterPosition(position)) {
            return getFooterViewType(section);
        } else {
            return getItemType(section, offset);
        }
    }

    public boolean isHeaderPosition(int position) {
        if (headerFlags == null) {
            rebuildPositions();
        }

        return headerFlags[position];
    }

    public boolean isFooterPosition(int position) {
        if (footerFlags == null) {
            rebuildPositions();
        }

        return footerFlags[position];
    }

    public int getPositionInSection(int position) {
        // Returns the item index for item rows and 0 for headers and footers. It reads the array
        // without the lazy rebuild, so positions must already be built.
        return positionInSection[position];
    }

    //=========以下为子类可重写的方法=====================================================================

    protected int getHeaderViewType(int section) {
        return TYPE_HEADER;
    }

    protected int getFooterViewType(int section) {
        return TYPE_FOOTER;
    }

    protected int getItemType(int section, int offset) {
        return TYPE_ITEM;
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * 获取Section的数量
     */
    protected abstract int getSectionCount();

    /**
     * 获取Section所包含的Item的数量
     */
    protected abstract int getSectionItemCount(int section);

    /**
     * 绑定Header
     */
    protected abstract void bindHeader(H holder, int section);

    /**
     * 绑定Item
     */
    protected abstract void bindItem(VH holder, int section, int position);

    /**
     * 绑定Footer
     */
    protected abstract void bindFooter(F holder, int section);

    /**
     * 获取该section是否有Footer数据
     */
    protected abstract boolean hasFooter(int section);

    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            rebuildPositions();
        }
    }

}
