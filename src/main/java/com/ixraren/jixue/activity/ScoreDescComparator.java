package com.ixraren.jixue.activity;

import java.util.Comparator;

class ScoreDescComparator
    implements Comparator
{

  final MyIssuesActivity owner;

  ScoreDescComparator(MyIssuesActivity activity)
  {
    owner = activity;
  }

  @Override
  public int compare(Object obj, Object obj1)
  {
    return compareScore((com.ixraren.jixue.download.Models.Detail)obj, (com.ixraren.jixue.download.Models.Detail)obj1);
  }

  /**
   * Sorts newest first. The times are compared directly, so any gap between them gives the
   * correct sign.
   */
  public int compareScore(com.ixraren.jixue.download.Models.Detail detail, com.ixraren.jixue.download.Models.Detail detail1)
  {
    return detail1.createTime > detail.createTime ? 1 : (detail1.createTime < detail.createTime ? -1 : 0);
  }
}
