package com.lorvatix.mobile.pdfreader;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFPageInfo;
import com.lorvatix.mobile.pdfreader.util.FloatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the rendered patches the view draws. Patches arrive from the render callback on the main
 * thread; each one is stamped with an increasing cache order so the oldest can be dropped once
 * more than {@link #MAX_PARTS} are held. Patches rendered at the minimum zoom (whole pages) are
 * kept in preference to zoomed patches, because drawPage stretches them while sharper patches
 * are still being rendered.
 */
class PageManager {
    /**
     * Upper bound on the patches kept in memory.
     */
    static final int MAX_PARTS = 48;

    private final List<CFCAPDFPage> parts = new ArrayList<>();
    private long order;
    private int startPage;
    private int endPage = Integer.MAX_VALUE;
    private float minZoom = 1f;

    PageManager() {
    }

    /**
     * Adds a rendered patch, replacing an earlier rendering of the same patch. Patches of pages
     * outside the current range are ignored, since they arrive after the view has moved on.
     */
    void addPage(CFCAPDFPage page) {
        int index = page.getPageInfo().getPage();
        if (index < startPage || index >= endPage) {
            return;
        }
        parts.remove(page);
        page.setCacheOrder(++order);
        parts.add(page);
        trim();
    }

    /**
     * Whether a patch equal to the given one is already held.
     */
    boolean hasPage(CFCAPDFPageInfo pageInfo) {
        for (CFCAPDFPage part : parts) {
            if (part.getPageInfo().equals(pageInfo)
                    && FloatUtils.nearlyEqual(part.getPageInfo().getZoom(), pageInfo.getZoom())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy, so the caller may iterate while patches are added.
     */
    Iterable<CFCAPDFPage> getPages() {
        return new ArrayList<>(parts);
    }

    /**
     * Keeps the patches of pages in [startPage, endPage) and drops the rest.
     *
     * @param minZoom the zoom whole-page patches are rendered at
     */
    void updateRange(int startPage, int endPage, float minZoom) {
        this.startPage = startPage;
        this.endPage = endPage;
        this.minZoom = minZoom;
        Iterator<CFCAPDFPage> iterator = parts.iterator();
        while (iterator.hasNext()) {
            int index = iterator.next().getPageInfo().getPage();
            if (index < startPage || index >= endPage) {
                iterator.remove();
            }
        }
        trim();
    }

    void clear() {
        parts.clear();
        startPage = 0;
        endPage = Integer.MAX_VALUE;
    }

    /**
     * Drops the oldest zoomed patches first, then the oldest whole pages.
     */
    private void trim() {
        while (parts.size() > MAX_PARTS) {
            CFCAPDFPage oldest = null;
            for (CFCAPDFPage part : parts) {
                boolean zoomed = !FloatUtils.nearlyEqual(part.getPageInfo().getZoom(), minZoom);
                if (oldest == null) {
                    oldest = part;
                    continue;
                }
                boolean oldestZoomed = !FloatUtils.nearlyEqual(oldest.getPageInfo().getZoom(), minZoom);
                if ((zoomed && !oldestZoomed)
                        || (zoomed == oldestZoomed && part.getCacheOrder() < oldest.getCacheOrder())) {
                    oldest = part;
                }
            }
            parts.remove(oldest);
        }
    }
}
