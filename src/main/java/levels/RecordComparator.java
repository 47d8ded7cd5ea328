/*
 * Orders level records by ascending index, with equal indices comparing as 0; compare does not
 * read the stored LevelManager.
 */
package levels;

import java.util.Comparator;

class RecordComparator
  implements Comparator<LevelRecord>
{
  final LevelManager manager;
  
  RecordComparator(LevelManager levelManager)
  {
    this.manager = levelManager;
  }
  
  @Override
  public int compare(LevelRecord first, LevelRecord second)
  {
    if (first.getIndex() < second.getIndex()) {
      return -1;
    }
    if (first.getIndex() > second.getIndex()) {
      return 1;
    }
    return 0;
  }
}
