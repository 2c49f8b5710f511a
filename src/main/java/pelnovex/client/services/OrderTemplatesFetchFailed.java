/*
 * Checked exception for a failed order template fetch; its message embeds the factory id list and
 * cause text.
 */
package pelnovex.client.services;

import java.util.List;

class OrderTemplatesFetchFailed extends Exception {
  public OrderTemplatesFetchFailed(List<String> fids, String ex) {
    super("Failed to fetch order template for factory with id " + fids
        + " due to " + ex);
  }
}
