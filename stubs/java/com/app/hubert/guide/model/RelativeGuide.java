// Stand-in for NewbieGuide (com.app.hubert.guide): a layout placed next to a highlight. Its callers pass none, so it has no members here.
package com.app.hubert.guide.model;

public class RelativeGuide {
}
