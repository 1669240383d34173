// Stand-in for the platform server library's config entry.
package librarys.entity;

public class ConfigInfoBean {
}
