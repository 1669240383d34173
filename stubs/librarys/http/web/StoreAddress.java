// Stand-in for the platform server library's store address.
package librarys.http.web;

public class StoreAddress {
}
