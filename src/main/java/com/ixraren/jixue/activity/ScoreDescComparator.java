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
   * Sorts newest first. The long difference is cast to int, so gaps beyond the int range wrap and
   * can flip the sign of the result.
   */
  public int compareScore(com.ixraren.jixue.download.Models.Detail detail, com.ixraren.jixue.download.Models.Detail detail1)
  {
    return (int)(detail1.createTime - detail.createTime);
  }
}
